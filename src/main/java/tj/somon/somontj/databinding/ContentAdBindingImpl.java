/*
 * Implements the content_ad binding. It maps the inflated tree into a 26-slot array, keeps the
 * views that only expressions touch as private fields, and pushes view model and price values into
 * them. Changes arrive in two ways, through the variable setters and through five observed
 * LiveData values of the activity view model, and both only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, rereads every value,
 * updates the views and hands view models to the included bindings before running their pending
 * work. The included bindings also take part in this binding's invalidation, pending checks and
 * lifecycle owner.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class ContentAdBindingImpl extends ContentAdBinding  {

    /**
     * Slot 0, the root, holds three included layouts placed at slots 8, 9 and 10. Slot 6, the
     * actions panel, holds layout_ad_buttons_float at slot 11. Within each call, the names, slots
     * and layout ids are parallel arrays matched by position.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[] {"layout_imei_block", "car_check_view", "layout_ad_author"},
            new int[] {8, 9, 10},
            new int[] {tj.somon.somontj.R.layout.layout_imei_block, tj.somon.somontj.R.layout.car_check_view, tj.somon.somontj.R.layout.layout_ad_author});
        sIncludes.setIncludes(6, new String[] {"layout_ad_buttons_float"},
            new int[] {11},
            new int[] {tj.somon.somontj.R.layout.layout_ad_buttons_float});
        // Views located by id go to slots 12 to 25, which the constructor then reads. For example,
        // btnReport lands in slot 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.rvImages, 12);
        sViewsWithIds.put(tj.somon.somontj.R.id.textImageCounter, 13);
        sViewsWithIds.put(tj.somon.somontj.R.id.categoriesContainer, 14);
        sViewsWithIds.put(tj.somon.somontj.R.id.textOptions, 15);
        sViewsWithIds.put(tj.somon.somontj.R.id.rvAttributes, 16);
        sViewsWithIds.put(tj.somon.somontj.R.id.translateContainer, 17);
        sViewsWithIds.put(tj.somon.somontj.R.id.translateProgress, 18);
        sViewsWithIds.put(tj.somon.somontj.R.id.textLocation, 19);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnVideo, 20);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnVirtualTour, 21);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnPanorama, 22);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnReport, 23);
        sViewsWithIds.put(tj.somon.somontj.R.id.textSimilarTitle, 24);
        sViewsWithIds.put(tj.somon.somontj.R.id.rvSimilar, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These are views updated only by expressions. Slot 1 is shown or hidden by the image block
     * flag, slots 2 to 5 show title, price, info and view count, and slot 7 shows the description.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContentAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a 26-entry array from the two tables above.
        // The array has to exist before the private constructor's super call, which reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContentAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed as local field count matches the five LiveData slots handled in
        // onFieldChange. Each array entry is cast to its parameter's type; for example, slot 22
        // becomes the btnPanorama TextView because the id table put that id at 22.
        super(bindingComponent, root, 5
            , (tj.somon.somontj.databinding.LayoutAdButtonsFloatBinding) bindings[11]
            , (tj.somon.somontj.databinding.LayoutAdAuthorBinding) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (tj.somon.somontj.databinding.CarCheckViewBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (tj.somon.somontj.databinding.LayoutImeiBlockBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker used while mapping, which leaves the tag free on
        // these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Registers the included bindings as children of this one, so their rebind requests are
        // routed through this binding and its executeBindings runs them.
        setContainedBinding(this.adButtonsFloat);
        setContainedBinding(this.authorLayout);
        setContainedBinding(this.carCheckView);
        setContainedBinding(this.imeiBlock);
        this.pnlActions.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit and lies inside the 0x3ff mask tested in
                // executeBindings, so the next pass recomputes everything. Plain assignment is
                // enough because this one bit already covers all values.
                mDirtyFlags = 0x200L;
        }
        // A full refresh of this layout also resets the values of the included layouts.
        adButtonsFloat.invalidateAll();
        authorLayout.invalidateAll();
        carCheckView.invalidateAll();
        imeiBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock first, then each included binding, so
        // a pending change anywhere in the tree counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adButtonsFloat.hasPendingBindings()) {
            return true;
        }
        if (authorLayout.hasPendingBindings()) {
            return true;
        }
        if (carCheckView.hasPendingBindings()) {
            return true;
        }
        if (imeiBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a generic variable to its typed setter by BR id. An id this layout does not
        // declare returns false, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((tj.somon.somontj.ui.detail.viewmodel.AdsViewModel) variable);
        }
        else if (BR.authorViewModel == variableId) {
            setAuthorViewModel((tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel) variable);
        }
        else if (BR.carCheckViewModel == variableId) {
            setCarCheckViewModel((tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel) variable);
        }
        else if (BR.price == variableId) {
            setPrice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each variable setter follows the same steps: store the value, set its own dirty bit (0x20
     * here, and 0x40, 0x80 and 0x100 for the others), notify observers of this binding, then
     * schedule a rebind instead of binding at once.
     */
    public void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    public void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel AuthorViewModel) {
        this.mAuthorViewModel = AuthorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.authorViewModel);
        super.requestRebind();
    }

    public void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel CarCheckViewModel) {
        this.mCarCheckViewModel = CarCheckViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.carCheckViewModel);
        super.requestRebind();
    }

    public void setPrice(@Nullable java.lang.String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that the included bindings observe their LiveData with the
        // same owner. Without an owner, LiveData values are read while binding but later changes
        // are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        adButtonsFloat.setLifecycleOwner(lifecycleOwner);
        authorLayout.setLifecycleOwner(lifecycleOwner);
        carCheckView.setLifecycleOwner(lifecycleOwner);
        imeiBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 to 4
        // in the order image block, title, info, view count, description. Any other slot returns
        // false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelImageBlock((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelTitle((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelInfo((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelViewCount((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 4 :
                return onChangeActivityViewModelDescription((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelImageBlock(androidx.lifecycle.LiveData<?> activityViewModelImageBlock, int fieldId) {
        // LiveData changes are reported with BR._all. Only then is bit 0x1 set and true returned,
        // which makes the base class request a rebind, and the other four handlers do the same
        // with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitle(androidx.lifecycle.LiveData<?> activityViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelInfo(androidx.lifecycle.LiveData<?> activityViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelViewCount(androidx.lifecycle.LiveData<?> activityViewModelViewCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelDescription(androidx.lifecycle.LiveData<?> activityViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means that a change arriving while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so every view in this pass uses the same values
        // even if a setter runs in the meantime.
        tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel = mActivityViewModel;
        tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel = mAuthorViewModel;
        tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel = mCarCheckViewModel;
        java.lang.String price = mPrice;
        androidx.lifecycle.LiveData<?> activityViewModelImageBlock = null;
        java.lang.Boolean activityViewModelImageBlockGetValue = null;
        androidx.lifecycle.LiveData<?> activityViewModelTitle = null;
        java.lang.String activityViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<?> activityViewModelInfo = null;
        java.lang.String activityViewModelInfoGetValue = null;
        androidx.lifecycle.LiveData<?> activityViewModelViewCount = null;
        java.lang.String activityViewModelViewCountGetValue = null;
        androidx.lifecycle.LiveData<?> activityViewModelDescription = null;
        java.lang.String activityViewModelDescriptionGetValue = null;

        // 0x3ff covers all ten bits: five LiveData bits, four variable bits and the full-refresh
        // bit. Any change therefore reruns the whole block; for example, setPrice alone (0x100)
        // still rereads every LiveData.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if (activityViewModel != null) {
                // read activityViewModel.getImageBlock()
                activityViewModelImageBlock = activityViewModel.getImageBlock();
            }
            // Registration replaces whatever LiveData was observed in slot 0 before. With a null
            // view model it receives null, which stops observation, and the value stays null.
            updateLiveDataRegistration(0, activityViewModelImageBlock);
            if (activityViewModelImageBlock != null) {
                activityViewModelImageBlockGetValue = (java.lang.Boolean) activityViewModelImageBlock.getValue();
            }
            if (activityViewModel != null) {
                // read activityViewModel.getTitle()
                activityViewModelTitle = activityViewModel.getTitle();
            }
            updateLiveDataRegistration(1, activityViewModelTitle);
            if (activityViewModelTitle != null) {
                activityViewModelTitleGetValue = (java.lang.String) activityViewModelTitle.getValue();
            }
            if (activityViewModel != null) {
                // read activityViewModel.getInfo()
                activityViewModelInfo = activityViewModel.getInfo();
            }
            updateLiveDataRegistration(2, activityViewModelInfo);
            if (activityViewModelInfo != null) {
                activityViewModelInfoGetValue = (java.lang.String) activityViewModelInfo.getValue();
            }
            if (activityViewModel != null) {
                // read activityViewModel.getViewCount()
                activityViewModelViewCount = activityViewModel.getViewCount();
            }
            updateLiveDataRegistration(3, activityViewModelViewCount);
            if (activityViewModelViewCount != null) {
                activityViewModelViewCountGetValue = (java.lang.String) activityViewModelViewCount.getValue();
            }
            if (activityViewModel != null) {
                // read activityViewModel.getDescription()
                activityViewModelDescription = activityViewModel.getDescription();
            }
            updateLiveDataRegistration(4, activityViewModelDescription);
            if (activityViewModelDescription != null) {
                activityViewModelDescriptionGetValue = (java.lang.String) activityViewModelDescription.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing flag or view model hides
            // slot 1 with GONE, and only true makes it VISIBLE.
            this.mboundView1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelImageBlockGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activityViewModelTitleGetValue);
            // price comes straight from the variable, not from the activity view model, and a null
            // value goes to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activityViewModelInfoGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activityViewModelViewCountGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, activityViewModelDescriptionGetValue);
            // The view models are passed down through the included layouts' own setters, which
            // request their rebinds. authorViewModel goes to both the author layout and the
            // floating buttons layout.
            this.carCheckView.setActivityViewModel(activityViewModel);
            this.carCheckView.setCarCheckViewModel(carCheckViewModel);
            this.authorLayout.setAuthorViewModel(authorViewModel);
            this.adButtonsFloat.setAuthorViewModel(authorViewModel);
        }
        // These calls sit outside the mask check, so included bindings with their own pending
        // changes are bound in this same pass even when nothing in this layout was dirty.
        executeBindingsOn(adButtonsFloat);
        executeBindingsOn(authorLayout);
        executeBindingsOn(carCheckView);
        executeBindingsOn(imeiBlock);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
