/*
 * Implements the car check sheet binding: it places the inflated views into the base class fields,
 * observes two LiveData values of the view model and copies them into the price and error text
 * views. mDirtyFlags records what changed: 0x1 for the price LiveData, 0x2 for the error LiveData,
 * 0x4 for the view model variable and 0x8 for a full invalidation. Setters and change callbacks
 * set bits and request a rebind, and executeBindings clears the bits and redraws. Any bit leads to
 * the same full pass, so every change rereads both values.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentCarCheckSheetBindingImpl extends FragmentCarCheckSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has an id its slot in the bindings array. Slots 0 to 2 are left for
        // the root, textPrice and textError, which are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.inputName, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.editName, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.inputPhone, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.editPhone, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.inputEmail, 7);
        sViewsWithIds.put(tj.somon.somontj.R.id.editEmail, 8);
        sViewsWithIds.put(tj.somon.somontj.R.id.inputYear, 9);
        sViewsWithIds.put(tj.somon.somontj.R.id.editYear, 10);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnSend, 11);
        sViewsWithIds.put(tj.somon.somontj.R.id.progress, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCarCheckSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: the root at 0, the two bound text views at 1 and
        // 2, and the ten ids above at 3 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCarCheckSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 for the price LiveData and slot 1 for the error LiveData, the
        // same indexes used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags written into the layout once the views are mapped; setRootTag
        // then links the root to this binding.
        this.mboundView0.setTag(null);
        this.textError.setTag(null);
        this.textPrice.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in, which drops other pending bits. Nothing is
                // lost, because any bit within 0xf runs the whole pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. sIncludes is null, so there
            // are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // carCheckViewModel is the only variable known here; any other id returns false and
        // changes nothing.
        if (BR.carCheckViewModel == variableId) {
            setCarCheckViewModel((tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel CarCheckViewModel) {
        // Sets the field, then bit 0x4, then notifies property observers and schedules a pass.
        this.mCarCheckViewModel = CarCheckViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.carCheckViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the price LiveData
        // and 1 is the error LiveData. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCarCheckViewModelCarCheckPrice((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeCarCheckViewModelError((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarCheckViewModelCarCheckPrice(androidx.lifecycle.LiveData<?> carCheckViewModelCarCheckPrice, int fieldId) {
        // Only BR._all marks the price bit and returns true to ask for a rebind. Any other field
        // id leaves the flags unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarCheckViewModelError(androidx.lifecycle.LiveData<?> carCheckViewModelError, int fieldId) {
        // Same rule as the price handler, but it sets bit 0x2 for the error LiveData.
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
            // Copies and clears the flags under the lock. A change that arrives during the pass
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel = mCarCheckViewModel;
        androidx.lifecycle.LiveData<?> carCheckViewModelCarCheckPrice = null;
        java.lang.String carCheckViewModelCarCheckPriceGetValue = null;
        androidx.lifecycle.LiveData<?> carCheckViewModelError = null;
        java.lang.String carCheckViewModelErrorGetValue = null;

        // 0xf covers all four bits. Because the flags start as all ones, the first pass always
        // runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if (carCheckViewModel != null) {
                // read carCheckViewModel.getCarCheckPrice()
                carCheckViewModelCarCheckPrice = carCheckViewModel.getCarCheckPrice();
            }
            // Registers slot 0 on the current LiveData, or drops the observer when the view model
            // or its LiveData is null, so a replaced view model stops updating this sheet.
            updateLiveDataRegistration(0, carCheckViewModelCarCheckPrice);
            if (carCheckViewModelCarCheckPrice != null) {
                // getValue is cast to String, so the LiveData must hold a String or null. A null
                // value sets the text to null.
                carCheckViewModelCarCheckPriceGetValue = (java.lang.String) carCheckViewModelCarCheckPrice.getValue();
            }
            if (carCheckViewModel != null) {
                // read carCheckViewModel.getError()
                carCheckViewModelError = carCheckViewModel.getError();
            }
            // Same handling as the price: slot 1 follows the current error LiveData or is cleared
            // when there is none.
            updateLiveDataRegistration(1, carCheckViewModelError);
            if (carCheckViewModelError != null) {
                carCheckViewModelErrorGetValue = (java.lang.String) carCheckViewModelError.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, carCheckViewModelCarCheckPriceGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textError, carCheckViewModelErrorGetValue);
            // The error view is shown only for a non-empty message: null or "" gives GONE, and a
            // message of length 5 gives VISIBLE.
            this.textError.setVisibility((carCheckViewModelErrorGetValue != null && !carCheckViewModelErrorGetValue.isEmpty()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
