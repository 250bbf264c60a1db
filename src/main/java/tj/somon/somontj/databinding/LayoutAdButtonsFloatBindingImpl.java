/*
 * Implements the seller action row binding. The constructor maps the inflated layout's tagged
 * views into an eight-slot array, stores them, clears their binding tags and marks every value
 * dirty. Setting the view model, or a change in either watched LiveData, sets a bit in mDirtyFlags
 * and requests a rebind. The later executeBindings pass clears the flags, re-registers observers
 * on the current LiveData objects, and recomputes every button's visibility plus the buy button
 * title. mDirtyFlags is shared between those callers and the pass, so every read or write of it
 * happens inside synchronized(this).
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class LayoutAdButtonsFloatBindingImpl extends LayoutAdButtonsFloatBinding  {

    /**
     * Both tables are null because this layout has no included layouts and no views located by id
     * alone. Every view is found through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutAdButtonsFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root LinearLayout and indexes 1 to 7 are the action buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutAdButtonsFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields, ids 0 and 1 in onFieldChange. The slot
        // order differs from the parameter order: for example, slot 1 is btnContactSeller and slot
        // 7 is btnBuyNow.
        super(bindingComponent, root, 2
            , (tj.somon.somontj.view.AdDetailAction) bindings[7]
            , (tj.somon.somontj.view.AdDetailAction) bindings[5]
            , (tj.somon.somontj.view.AdDetailAction) bindings[2]
            , (tj.somon.somontj.view.AdDetailAction) bindings[1]
            , (tj.somon.somontj.view.AdDetailAction) bindings[6]
            , (tj.somon.somontj.view.AdDetailAction) bindings[3]
            , (tj.somon.somontj.view.AdDetailAction) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only to locate views in mapBindings, so they are removed.
        // setRootTag then stores this binding on the root, so a later bind on the same view can
        // return it.
        this.mboundView0.setTag(null);
        this.btnBuyNow.setTag(null);
        this.btnCV.setTag(null);
        this.btnCall.setTag(null);
        this.btnContactSeller.setTag(null);
        this.btnCredit.setTag(null);
        this.btnMessage.setTag(null);
        this.btnWhatsapp.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.authorViewModel == variableId) {
            setAuthorViewModel((tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x4 and schedules a pass. The new model's LiveData are
     * only observed once that pass runs, and passing null hides every button at that point.
     */
    public void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel AuthorViewModel) {
        this.mAuthorViewModel = AuthorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.authorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorViewModelQuickActionSet((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeAuthorViewModelBuyButtonText((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthorViewModelQuickActionSet(androidx.lifecycle.LiveData<?> authorViewModelQuickActionSet, int fieldId) {
        // Only a whole-object change (BR._all) counts. Setting bit 0x1 and returning true tells
        // the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorViewModelBuyButtonText(androidx.lifecycle.LiveData<?> authorViewModelBuyButtonText, int fieldId) {
        // Same rule as for the action set, with bit 0x2 marking the buy button text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel = mAuthorViewModel;
        androidx.lifecycle.LiveData<?> authorViewModelQuickActionSet = null;
        java.util.Set<tj.somon.somontj.ui.detail.viewmodel.SellerAction> authorViewModelQuickActionSetGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelBuyButtonText = null;
        java.lang.String authorViewModelBuyButtonTextGetValue = null;

        // Any of the four bits causes both LiveData to be re-read, so a change to only the button
        // text still recomputes every visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if (authorViewModel != null) {
                // read authorViewModel.getQuickActionSet()
                authorViewModelQuickActionSet = authorViewModel.getQuickActionSet();
            }
            // Called even when the LiveData is null, which drops the observer on a previous
            // model's LiveData. A non-null value is observed under local field id 0.
            updateLiveDataRegistration(0, authorViewModelQuickActionSet);
            if (authorViewModelQuickActionSet != null) {
                // The stored value is cast to a set of SellerAction. A null LiveData, or a
                // LiveData with no value, leaves the set null.
                authorViewModelQuickActionSetGetValue = (java.util.Set<tj.somon.somontj.ui.detail.viewmodel.SellerAction>) authorViewModelQuickActionSet.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getBuyButtonText()
                authorViewModelBuyButtonText = authorViewModel.getBuyButtonText();
            }
            updateLiveDataRegistration(1, authorViewModelBuyButtonText);
            if (authorViewModelBuyButtonText != null) {
                authorViewModelBuyButtonTextGetValue = (java.lang.String) authorViewModelBuyButtonText.getValue();
            }
            // Each button is VISIBLE only when the set holds its matching SellerAction. For
            // example, a set of {CALL, WHATSAPP} shows btnCall and btnWhatsapp and sets the other
            // five to GONE, and a null set hides all seven.
            this.btnContactSeller.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.CONTACT_SELLER)) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnCall.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.CALL)) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnMessage.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.MESSAGE)) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnWhatsapp.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.WHATSAPP)) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnCV.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.SEND_CV)) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnCredit.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.CREDIT)) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnBuyNow.setVisibility((authorViewModelQuickActionSetGetValue != null && authorViewModelQuickActionSetGetValue.contains(tj.somon.somontj.ui.detail.viewmodel.SellerAction.BUYNOW)) ? android.view.View.VISIBLE : android.view.View.GONE);
            // The title is applied even when btnBuyNow is hidden. It receives null when there is
            // no model, no LiveData or no value.
            tj.somon.somontj.view.AdDetailActionKt.setTitle(this.btnBuyNow, authorViewModelBuyButtonTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
