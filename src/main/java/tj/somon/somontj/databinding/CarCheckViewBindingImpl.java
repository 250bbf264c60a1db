/*
 * Keeps the car-check views in sync with two view models and a visibility flag. Each setter stores
 * its variable, sets a dirty bit and requests a rebind, while LiveData changes arrive through
 * onFieldChange and set their own bits. executeBindings takes and clears those bits, re-registers
 * the three LiveData observers, reads their values and applies visibility and text. The two
 * included bindings follow this one for invalidation, pending checks, lifecycle owner and
 * execution.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class CarCheckViewBindingImpl extends CarCheckViewBinding  {

    /**
     * Both includes hang under slot 0, the root, and their bindings land in slots 3 and 4 of the
     * six-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only btnRequestCarCheck is found by id without a binding expression; it goes in slot 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_buy_carcheck", "download_carcheck_report"},
            new int[] {3, 4},
            new int[] {tj.somon.somontj.R.layout.layout_buy_carcheck, tj.somon.somontj.R.layout.download_carcheck_report});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.btnRequestCarCheck, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container whose visibility follows isVisible; it is reached through binding slot 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CarCheckViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills six slots: 0 root, 1 inner container, 2 price
        // text, 3 and 4 the includes, 5 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarCheckViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three LiveData slots registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (tj.somon.somontj.databinding.LayoutBuyCarcheckBinding) bindings[3]
            , (tj.somon.somontj.databinding.DownloadCarcheckReportBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags used during mapping leaves the views free of binding markers once they
        // are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.buyCarcheck);
        setContainedBinding(this.downloadReport);
        this.textRequestPrice.setTag(null);
        // setRootTag lets a later lookup on this root find this binding.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit; assigning it rather than OR-ing loses nothing,
                // because the 0x7f check recomputes everything for any bit.
                mDirtyFlags = 0x40L;
        }
        // Includes are invalidated too, so a full refresh also reaches their bound values.
        buyCarcheck.invalidateAll();
        downloadReport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means a dirty bit is set here or in either include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buyCarcheck.hasPendingBindings()) {
            return true;
        }
        if (downloadReport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((tj.somon.somontj.ui.detail.viewmodel.AdsViewModel) variable);
        }
        else if (BR.carCheckViewModel == variableId) {
            setCarCheckViewModel((tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // Bit 0x8 marks the activity view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    public void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel CarCheckViewModel) {
        this.mCarCheckViewModel = CarCheckViewModel;
        synchronized(this) {
            // Bit 0x10 marks the car check view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.carCheckViewModel);
        super.requestRebind();
    }

    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // Bit 0x20 marks isVisible.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Includes get the same owner, so any LiveData they observe follows the same lifecycle.
        buyCarcheck.setLifecycleOwner(lifecycleOwner);
        downloadReport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots given to updateLiveDataRegistration: 0 buy block, 1 download
        // block, 2 price; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelCarCheckBuyBlock((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelCarCheckDownloadBlock((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 2 :
                return onChangeCarCheckViewModelCarCheckPrice((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelCarCheckBuyBlock(androidx.lifecycle.LiveData<?> activityViewModelCarCheckBuyBlock, int fieldId) {
        // LiveData changes are reported as BR._all, which sets bit 0x1; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelCarCheckDownloadBlock(androidx.lifecycle.LiveData<?> activityViewModelCarCheckDownloadBlock, int fieldId) {
        // Same pattern for the download block, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarCheckViewModelCarCheckPrice(androidx.lifecycle.LiveData<?> carCheckViewModelCarCheckPrice, int fieldId) {
        // Same pattern for the price, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change during this pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel = mActivityViewModel;
        tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel = mCarCheckViewModel;
        java.lang.Boolean isVisible = mIsVisible;
        androidx.lifecycle.LiveData<?> activityViewModelCarCheckBuyBlock = null;
        java.lang.Boolean activityViewModelCarCheckBuyBlockGetValue = null;
        androidx.lifecycle.LiveData<?> activityViewModelCarCheckDownloadBlock = null;
        java.lang.Boolean activityViewModelCarCheckDownloadBlockGetValue = null;
        androidx.lifecycle.LiveData<?> carCheckViewModelCarCheckPrice = null;
        java.lang.String carCheckViewModelCarCheckPriceGetValue = null;

        // Any bit triggers a full recompute; for example, only isVisible changing (0x20) still
        // re-reads all three LiveData values.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (activityViewModel != null) {
                // read activityViewModel.getCarCheckBuyBlock()
                activityViewModelCarCheckBuyBlock = activityViewModel.getCarCheckBuyBlock();
            }
            // Registration also runs with a null LiveData, which drops the slot's observer, so
            // swapping the view model moves observation to the new LiveData.
            updateLiveDataRegistration(0, activityViewModelCarCheckBuyBlock);
            if (activityViewModelCarCheckBuyBlock != null) {
                // A missing view model or empty LiveData leaves this null, which later hides the
                // buy block.
                activityViewModelCarCheckBuyBlockGetValue = (java.lang.Boolean) activityViewModelCarCheckBuyBlock.getValue();
            }
            if (activityViewModel != null) {
                // read activityViewModel.getCarCheckDownloadBlock()
                activityViewModelCarCheckDownloadBlock = activityViewModel.getCarCheckDownloadBlock();
            }
            updateLiveDataRegistration(1, activityViewModelCarCheckDownloadBlock);
            if (activityViewModelCarCheckDownloadBlock != null) {
                activityViewModelCarCheckDownloadBlockGetValue = (java.lang.Boolean) activityViewModelCarCheckDownloadBlock.getValue();
            }
            if (carCheckViewModel != null) {
                // read carCheckViewModel.getCarCheckPrice()
                carCheckViewModelCarCheckPrice = carCheckViewModel.getCarCheckPrice();
            }
            updateLiveDataRegistration(2, carCheckViewModelCarCheckPrice);
            if (carCheckViewModelCarCheckPrice != null) {
                carCheckViewModelCarCheckPriceGetValue = (java.lang.String) carCheckViewModelCarCheckPrice.getValue();
            }
            // safeUnbox maps null to false, so isVisible null or false gives GONE and true gives
            // VISIBLE.
            this.mboundView1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRequestPrice, carCheckViewModelCarCheckPriceGetValue);
            this.buyCarcheck.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelCarCheckBuyBlockGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.downloadReport.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelCarCheckDownloadBlockGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            // The buy include gets the same activity view model, which marks it dirty for the
            // executeBindingsOn call below.
            this.buyCarcheck.setActivityViewModel(activityViewModel);
        }
        // Includes run their own pending work on every pass, even when no bit was set here.
        executeBindingsOn(buyCarcheck);
        executeBindingsOn(downloadReport);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
