/*
 * Implements the SMS code binding by mapping the layout's views into the base fields and redrawing
 * them from LogInVerifyViewModel's LiveData. All pending work lives in one long bitmask,
 * mDirtyFlags. Bits 0x1 to 0x10 mark the five LiveData slots: error, counter text, counter
 * visibility, resend visibility and resend enabled. Bit 0x20 marks the activity view model and
 * 0x40 the model. Setters and onFieldChange OR their bits in under the object's lock and request a
 * rebind. executeBindings then takes and clears the mask, re-registers each LiveData slot against
 * the current model and pushes the values into textError, textCounter and textSendAgain.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentLogInVerifySmsCodeBindingImpl extends FragmentLogInVerifySmsCodeBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to nest.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, which the private constructor
        // casts back into the base fields; index 0 is the root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.btn_sign_by_call, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.pin_code, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_counter, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_error, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_info, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_send_again, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLogInVerifySmsCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLogInVerifySmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the LiveData slots 0 to 4 used by onFieldChange and executeBindings;
        // bindings[1] to bindings[7] follow the indexes put into sViewsWithIds.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (com.poovam.pinedittextfield.PinField) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xff sets the eight low bits, which cover the five LiveData bits and both
                // variable bits, 0x20 and 0x40.
                mDirtyFlags = 0xffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters and change handlers use to write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type fails
        // its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((tj.somon.somontj.ui.login.viewmodel.LogInViewModel) variable);
        }
        else if (BR.model == variableId) {
            setModel((tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x20. Because executeBindings refreshes on any bit in 0xff, this setter alone still
     * redraws all five bound values.
     */
    public void setActivityViewModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 0x40. The next pass calls updateLiveDataRegistration with the new model's LiveData,
     * which replaces the observers held on the old model's LiveData.
     */
    public void setModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class a rebind is needed; an unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelError((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeModelCounterText((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 2 :
                return onChangeModelCounterShow((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 3 :
                return onChangeModelAgainEnableShow((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 4 :
                return onChangeModelAgainEnableState((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelError(androidx.lifecycle.LiveData<?> modelError, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 follows the same rule as the error slot, with bit 0x2.
     */
    private boolean onChangeModelCounterText(androidx.lifecycle.LiveData<?> modelCounterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCounterShow(androidx.lifecycle.LiveData<?> modelCounterShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAgainEnableShow(androidx.lifecycle.LiveData<?> modelAgainEnableShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10; 0x10 is the highest LiveData bit, just below the activity view model's
     * 0x20.
     */
    private boolean onChangeModelAgainEnableState(androidx.lifecycle.LiveData<?> modelAgainEnableState, int fieldId) {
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
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change during this pass sets its
        // bit again and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.login.viewmodel.LogInViewModel activityViewModel = mActivityViewModel;
        tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.String> modelError = null;
        java.lang.String modelErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelCounterText = null;
        java.lang.String modelCounterTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCounterShow = null;
        java.lang.Integer modelCounterShowGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelAgainEnableShow = null;
        java.lang.Integer modelAgainEnableShowGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelAgainEnableState = null;
        java.lang.Boolean modelAgainEnableStateGetValue = null;

        // Any dirty bit passes this test, so a change to the counter text alone (0x2) still
        // re-reads all five LiveData values.
        if ((dirtyFlags & 0xffL) != 0) {
            if (model != null) {
                // read model.getError()
                modelError = model.getError();
            }
            // Runs even when modelError is null, so a null model drops the registration that slot
            // 0 held before.
            updateLiveDataRegistration(0, modelError);
            if (modelError != null) {
                // The value stays null when there is no model or the LiveData holds no value yet.
                modelErrorGetValue = modelError.getValue();
            }
            if (model != null) {
                // read model.getCounterText()
                modelCounterText = model.getCounterText();
            }
            updateLiveDataRegistration(1, modelCounterText);
            if (modelCounterText != null) {
                modelCounterTextGetValue = modelCounterText.getValue();
            }
            if (model != null) {
                // read model.getCounterShow()
                modelCounterShow = model.getCounterShow();
            }
            updateLiveDataRegistration(2, modelCounterShow);
            if (modelCounterShow != null) {
                modelCounterShowGetValue = modelCounterShow.getValue();
            }
            if (model != null) {
                // read model.getAgainEnableShow()
                modelAgainEnableShow = model.getAgainEnableShow();
            }
            updateLiveDataRegistration(3, modelAgainEnableShow);
            if (modelAgainEnableShow != null) {
                modelAgainEnableShowGetValue = modelAgainEnableShow.getValue();
            }
            if (model != null) {
                // read model.getAgainEnableState()
                modelAgainEnableState = model.getAgainEnableState();
            }
            updateLiveDataRegistration(4, modelAgainEnableState);
            if (modelAgainEnableState != null) {
                modelAgainEnableStateGetValue = modelAgainEnableState.getValue();
            }
        }
        if ((dirtyFlags & 0xffL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textError, modelErrorGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCounter, modelCounterTextGetValue);
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the counter shows
            // before any value arrives; a null Boolean becomes false and disables resend.
            this.textCounter.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) modelCounterShowGetValue));
            this.textSendAgain.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) modelAgainEnableShowGetValue));
            this.textSendAgain.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) modelAgainEnableStateGetValue));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
