/*
 * Keeps the about screen's two text views in step with the version and code LiveData of an
 * AboutViewModel. setViewModel and the LiveData change callbacks set bits in mDirtyFlags under the
 * object's lock and schedule a rebind. executeBindings then takes and clears those bits, reads
 * both LiveData from the current model, registers them as observed fields 0 and 1, and writes
 * their values with TextViewBindingAdapter.setText. Bit 0x1 is version, 0x2 is code and 0x4 is the
 * model; 0x8 is set only by invalidateAll.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 become textCode, textVersion and toolbar in the constructor, in that order;
        // slot 0 is the root LinearLayout.
        sViewsWithIds.put(tj.somon.somontj.R.id.text_code, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_version, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for the version LiveData and 1 for the code
        // LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four bits, so the next executeBindings reads and writes both texts.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((tj.somon.somontj.ui.about.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable tj.somon.somontj.ui.about.viewmodel.AboutViewModel ViewModel) {
        // Stored before the flag is set, so a pass that sees the 0x4 bit reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model as changed; because executeBindings tests the whole 0xf mask,
            // any bit triggers a full re-read.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of the bindable viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for version and 1 for
        // code; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(androidx.lifecycle.LiveData<?> viewModelVersion, int fieldId) {
        // LiveData changes arrive as BR._all; only then is the bit set and true returned, which
        // lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 flags the version text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.LiveData<?> viewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 flags the code text.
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
            // Taking and zeroing the flags under the lock means updates that arrive during this
            // pass set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.about.viewmodel.AboutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVersion = null;
        java.lang.String viewModelVersionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCode = null;
        java.lang.String viewModelCodeGetValue = null;

        // All four bits share one mask, so a change to either LiveData or to the model recomputes
        // both values; for example, a code update sets only 0x2, 0x2 & 0xf is nonzero, and both
        // texts are rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.getVersion()
                viewModelVersion = viewModel.getVersion();
            }
            // Registering even a null LiveData drops the observer on a previous model's version
            // LiveData, so updates from the old model stop marking this binding dirty.
            updateLiveDataRegistration(0, viewModelVersion);
            if (viewModelVersion != null) {
                // getValue is null until the LiveData holds a value, and that null is passed on to
                // setText.
                viewModelVersionGetValue = viewModelVersion.getValue();
            }
            if (viewModel != null) {
                // read viewModel.getCode()
                viewModelCode = viewModel.getCode();
            }
            updateLiveDataRegistration(1, viewModelCode);
            if (viewModelCode != null) {
                viewModelCodeGetValue = viewModelCode.getValue();
            }
        }
        // Uses the same mask as above, so the texts are written whenever the values were
        // recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            // With no model, both values stay null and null is passed to setText for both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVersion, viewModelVersionGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCode, viewModelCodeGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
