/*
 * Implements the create-PIN binding: it maps the inflated views into slots, observes one LiveData
 * (the model's error) and copies its value into textError. Changes are recorded under a lock as
 * bits in mDirtyFlags: 0x1 for the error value, 0x2 for the model, and all three low bits on
 * invalidateAll. Each change requests a rebind, and executeBindings takes and clears the bits,
 * then rereads the error and sets the text if any bit is set. Only the error text is bound; the
 * PIN field, title and toolbar are exposed as fields only.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentLogInCreatePinCodeBindingImpl extends FragmentLogInCreatePinCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the four ids take slots 1 to 4, in the order the constructor
        // casts them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.pin_code, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_error, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_title, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLogInCreatePinCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLogInCreatePinCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed LiveData slots, matching the single case in onFieldChange
        // and the registration in slot 0.
        super(bindingComponent, root, 1
            , (com.poovam.pinedittextfield.PinField) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view so it can be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 covers every bit executeBindings checks, forcing a full reread on the next
                // pass.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false without changing state.
        if (BR.model == variableId) {
            setModel((tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the next pass reads the new model's error
            // LiveData and registers its observer again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelError((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelError(androidx.lifecycle.LiveData<?> modelError, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1 and returns true to request a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any bit set during this pass for the
            // following pass.
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.String> modelError = null;
        java.lang.String modelErrorGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.getError()
                modelError = model.getError();
            }
            // Passing null here, when there is no model or no error LiveData, removes the previous
            // observer so an old model no longer triggers updates.
            updateLiveDataRegistration(0, modelError);
            if (modelError != null) {
                modelErrorGetValue = modelError.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or value sets null text. This binding never changes the view's
            // visibility, so the text view stays shown even when empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textError, modelErrorGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
