/*
 * Keeps the summary text of fragment_full_tech_report in step with a FullTechReportViewModel's
 * passed and total counts. Setting the view model, a change in either observed LiveData, or
 * invalidateAll each set a bit in mDirtyFlags under the object lock and lead to a rebind.
 * executeBindings later takes and clears those bits, re-registers observers on the current
 * LiveData and rewrites textSummary.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentFullTechReportBindingImpl extends FragmentFullTechReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots in the bindings array: 2 for the list and 3 for the toolbar, found by id; the root
        // at 0 and the summary at 1 are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.rvInfoFields, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFullTechReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot per located view, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFullTechReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 for the passed-count LiveData, slot 1 for the
        // total-count LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSummary.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since executeBindings acts on any of the four bits and
                // rewrites everything anyway.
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
        // Only BR.viewModel is accepted; any other id returns false so generic callers know the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassedCount((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalCount((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassedCount(androidx.lifecycle.LiveData<?> viewModelPassedCount, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true lets the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(androidx.lifecycle.LiveData<?> viewModelTotalCount, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving during the pass set fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<?> viewModelPassedCount = null;
        java.lang.Integer viewModelPassedCountGetValue = null;
        androidx.lifecycle.LiveData<?> viewModelTotalCount = null;
        java.lang.Integer viewModelTotalCountGetValue = null;

        // 0xf covers passed 0x1, total 0x2, view model 0x4 and invalidate 0x8, so any cause
        // re-reads both counts and rewrites the text.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.getPassedCount()
                viewModelPassedCount = viewModel.getPassedCount();
            }
            // Called even with null, which drops any observer from a previous view model, so slot
            // 0 tracks the current passedCount.
            updateLiveDataRegistration(0, viewModelPassedCount);
            if (viewModelPassedCount != null) {
                viewModelPassedCountGetValue = (java.lang.Integer) viewModelPassedCount.getValue();
            }
            if (viewModel != null) {
                // read viewModel.getTotalCount()
                viewModelTotalCount = viewModel.getTotalCount();
            }
            updateLiveDataRegistration(1, viewModelTotalCount);
            if (viewModelTotalCount != null) {
                viewModelTotalCountGetValue = (java.lang.Integer) viewModelTotalCount.getValue();
            }
            // safeUnbox turns null into 0. With passed 3 and total 5, detail_imei_passed is
            // formatted with 3 and 5; with no view model or no value yet, it is formatted with 0
            // and 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSummary, this.textSummary.getResources().getString(tj.somon.somontj.R.string.detail_imei_passed, androidx.databinding.ViewDataBinding.safeUnbox(viewModelPassedCountGetValue), androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue)));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
