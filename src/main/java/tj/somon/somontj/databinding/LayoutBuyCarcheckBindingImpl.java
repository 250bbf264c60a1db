/*
 * Implements the car report offer binding. The constructor maps four views, clears the tags of the
 * two that carry binding tags, and marks the binding dirty. Setting the view model, or a change in
 * its car check price LiveData, sets a bit in mDirtyFlags and schedules a pass. executeBindings
 * then clears the flags, re-observes the current price LiveData and writes its value into
 * textReportPrice. All access to mDirtyFlags happens under synchronized(this).
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class LayoutBuyCarcheckBindingImpl extends LayoutBuyCarcheckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slider and the buy button have no bound expressions, so mapBindings locates them by
        // id into slots 2 and 3 instead of through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.imageSlider, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnBuyReport, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutBuyCarcheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBuyCarcheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the price LiveData under id 0. Slot 3 is the button, slot 2 the
        // slider and slot 1 the price text.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root and textReportPrice were located by binding tag, so only their tags are
        // cleared. setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.textReportPrice.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full refresh bit, 0x2 marks a new view model and 0x1 a price
                // change. A pass does work when any of the three (mask 0x7) is set.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable id other than activityViewModel.
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((tj.somon.somontj.ui.detail.viewmodel.AdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel ActivityViewModel) {
        // Sets bit 0x2 and schedules a pass. The previous model's price LiveData stays observed
        // until that pass re-registers field 0.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelCarCheckPrice((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelCarCheckPrice(androidx.lifecycle.LiveData<?> activityViewModelCarCheckPrice, int fieldId) {
        // A price change counts only when reported for the whole object (BR._all). It then sets
        // bit 0x1 and returns true, so a rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change arriving mid-pass sets new
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel = mActivityViewModel;
        androidx.lifecycle.LiveData<?> activityViewModelCarCheckPrice = null;
        java.lang.String activityViewModelCarCheckPriceGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (activityViewModel != null) {
                // read activityViewModel.getCarCheckPrice()
                activityViewModelCarCheckPrice = activityViewModel.getCarCheckPrice();
            }
            // Passing null when there is no model removes the observer left over from an earlier
            // model.
            updateLiveDataRegistration(0, activityViewModelCarCheckPrice);
            if (activityViewModelCarCheckPrice != null) {
                activityViewModelCarCheckPriceGetValue = (java.lang.String) activityViewModelCarCheckPrice.getValue();
            }
            // Receives null when the model, the LiveData or its value is missing. A value such as
            // "25" is passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReportPrice, activityViewModelCarCheckPriceGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
