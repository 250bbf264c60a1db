/*
 * Keeps the geo-point screen's locationDescription text in step with the view model's selector
 * LiveData. setVm and selector changes each set a bit in mDirtyFlags under the object's lock and
 * ask for a rebind. executeBindings later takes and clears those bits, reads vm.getSelector(),
 * registers it as observed field 0 and writes its value into locationDescription. onFieldChange
 * sends observer callbacks for field 0 to onChangeVmSelector. Views in slots 2 to 8 are found by
 * id, while the root and locationDescription are found by their binding tags.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class ActivityGeoPointBindingImpl extends ActivityGeoPointBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are absent from this table: the root ConstraintLayout and
        // locationDescription are matched through their binding tags instead.
        sViewsWithIds.put(tj.somon.somontj.R.id.app_bar_layout, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.guideline_center, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.edit_point, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.bottom_layout, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.btn_next_action, 7);
        sViewsWithIds.put(tj.somon.somontj.R.id.btn_skip_action, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGeoPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one past the highest index used below (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGeoPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: vm.selector (local field 0).
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.locationDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass shows the selector text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x4 is enough for a full pass, because executeBindings tests the whole 0x7
        // mask and reads vm and its selector afresh.
        synchronized(this) {
                // 0x1 vm.selector, 0x2 vm, 0x4 the initial pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x4 set at construction, counts as pending until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (BR.vm == variableId) {
            setVm((tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read the selector from the new view model. A
            // null vm leaves vmSelector null, so null is written as the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // The text itself is written in executeBindings, not before setVm returns.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelector((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelector(androidx.lifecycle.MediatorLiveData<java.lang.String> VmSelector, int fieldId) {
        // Only a change reported with BR._all marks the selector dirty. Returning true lets the
        // base class request a rebind, while any other fieldId returns false and changes nothing.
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // the views are being written sets fresh bits and gets its own later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> vmSelector = null;
        java.lang.String vmSelectorGetValue = null;
        tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel vm = mVm;

        // Example: after setVm, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the selector is
        // read and the text rewritten. With flags 0 the method writes nothing.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.selector
                    vmSelector = vm.getSelector();
                }
                // The binding observes the LiveData while the lifecycle owner is started.
                updateLiveDataRegistration(0, vmSelector);

                // With no vm or no selector the value stays null, and null is what gets written to
                // locationDescription.
                if (vmSelector != null) {
                    // read vm.selector.getValue()
                    vmSelectorGetValue = vmSelector.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationDescription, vmSelectorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
