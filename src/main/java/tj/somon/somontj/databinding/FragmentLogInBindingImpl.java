/*
 * Implements the fragment_log_in binding: it maps the inflated views into slots, watches two
 * LiveData values of the view model and pushes them to the error text and the continue button.
 * Changes are recorded under a lock as bits in mDirtyFlags: 0x1 for the phone error, 0x2 for
 * continue enabled, 0x4 for the view model, and all four low bits on invalidateAll. Each change
 * then requests a rebind. executeBindings takes and clears the bits and, if any was set, rereads
 * both values and rewrites all three view properties.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentLogInBindingImpl extends FragmentLogInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Index 0 is reserved for the root, so the
        // eight ids take slots 1 to 8, in the order the constructor casts them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.btnContinue, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.cbDisclaimer, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.phoneLayout, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.phoneNumber, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.spPhonePrefix, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_error, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 7);
        sViewsWithIds.put(tj.somon.somontj.R.id.tvDisclaimer, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLogInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLogInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching the two cases in onFieldChange and
        // the updateLiveDataRegistration calls for slots 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (br.com.sapereaude.maskedEditText.MaskedEditText) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root, a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so it can later
        // be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four low bits, so the next executeBindings rereads every value
                // whatever changed.
                mDirtyFlags = 0xfL;
        }
        // Schedules a pass of executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. Any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((tj.somon.somontj.ui.login.viewmodel.LogInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies within the 0xf mask checked by executeBindings, so a new model causes both
            // LiveData values to be reread and registered again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the viewModel property changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for phoneError, 1 for
        // continueEnabled. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneError((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelContinueEnabled((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneError(androidx.lifecycle.LiveData<?> viewModelPhoneError, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit and returns true to ask for a rebind.
        // Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueEnabled(androidx.lifecycle.LiveData<?> viewModelContinueEnabled, int fieldId) {
        // Same rule for the continue flag, recorded in bit 0x2.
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
            // Flags are copied and cleared under the lock, so a bit set by a change that arrives
            // during this pass survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.login.viewmodel.LogInViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneError = null;
        java.lang.String viewModelPhoneErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContinueEnabled = null;
        java.lang.Boolean viewModelContinueEnabledGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.getPhoneError()
                viewModelPhoneError = viewModel.getPhoneError();
            }
            // Registering null in slot 0 drops any previous observer, so replacing or clearing the
            // model stops updates from the old LiveData.
            updateLiveDataRegistration(0, viewModelPhoneError);
            if (viewModelPhoneError != null) {
                viewModelPhoneErrorGetValue = viewModelPhoneError.getValue();
            }
            if (viewModel != null) {
                // read viewModel.getContinueEnabled()
                viewModelContinueEnabled = viewModel.getContinueEnabled();
            }
            updateLiveDataRegistration(1, viewModelContinueEnabled);
            if (viewModelContinueEnabled != null) {
                viewModelContinueEnabledGetValue = viewModelContinueEnabled.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textError, viewModelPhoneErrorGetValue);
            // TextUtils.isEmpty treats null and the empty string alike. An error such as Invalid
            // number shows the view, while null or an empty string hides it with GONE.
            this.textError.setVisibility(android.text.TextUtils.isEmpty(viewModelPhoneErrorGetValue) ? android.view.View.GONE : android.view.View.VISIBLE);
            // safeUnbox maps a null Boolean to false, so the button stays disabled when the model,
            // its LiveData or the value is null.
            this.btnContinue.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelContinueEnabledGetValue));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
