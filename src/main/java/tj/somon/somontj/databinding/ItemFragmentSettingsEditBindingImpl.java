/*
 * Implements the editable settings row: the layout's two views are mapped into slots, five values
 * are stored, and executeBindings applies them to the input layout and the edit text. Each setter
 * stores its value, sets its own bit in mDirtyFlags, notifies observers of the bindable property
 * and requests a rebind. executeBindings takes and clears the flags under the lock and, when any
 * bit is set, reapplies all five values at once. The label becomes the floating hint, the hint
 * becomes placeholder text, and the enabled flag and the input type control the edit text.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class ItemFragmentSettingsEditBindingImpl extends ItemFragmentSettingsEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are slot numbers for mapBindings: input_edit_text fills bindings[1] and
        // input_layout fills bindings[2], which the private constructor casts to their view types.
        sViewsWithIds.put(tj.somon.somontj.R.id.input_edit_text, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.input_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFragmentSettingsEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFragmentSettingsEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No bound value is an observed object, so the count of observed local fields is 0 and
        // onFieldChange never sees a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be recovered from the view later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f covers the five setter bits 0x1, 0x2, 0x4, 0x8 and 0x10 plus 0x20, which
                // only this method sets; any one of them makes executeBindings apply all values.
                mDirtyFlags = 0x3fL;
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
        // Routes each known variable id to its typed setter; an unknown id returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.hint == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (BR.inputEnabled == variableId) {
            setInputEnabled((java.lang.Boolean) variable);
        }
        else if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (BR.textInputType == variableId) {
            setTextInputType((java.lang.Integer) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            // Bits by setter: hint 0x1, inputEnabled 0x2, label 0x4, textInputType 0x8, value
            // 0x10.
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told at once, while the views only update on the scheduled
        // rebind.
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    public void setInputEnabled(@Nullable java.lang.Boolean InputEnabled) {
        this.mInputEnabled = InputEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inputEnabled);
        super.requestRebind();
    }

    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    public void setTextInputType(@Nullable java.lang.Integer TextInputType) {
        this.mTextInputType = TextInputType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.textInputType);
        super.requestRebind();
    }

    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under one lock means a setter that arrives mid-pass leaves a new
            // bit and triggers another rebind, so no update is lost.
            mDirtyFlags = 0;
        }
        java.lang.String hint = mHint;
        java.lang.Boolean inputEnabled = mInputEnabled;
        java.lang.String label = mLabel;
        java.lang.Integer textInputType = mTextInputType;
        java.lang.String value = mValue;

        if ((dirtyFlags & 0x3fL) != 0) {
            // label fills the TextInputLayout hint, which is the floating label, while hint on the
            // next line goes to the placeholder text.
            this.inputLayout.setHint(label);
            this.inputLayout.setPlaceholderText(hint);
            // Changing only the hint still rewrites the value: with flags 0x1, 0x1 & 0x3f is
            // non-zero and every line here runs; setText skips the view when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, value);
            // safeUnbox turns null into false, so an inputEnabled that was never set disables the
            // edit text.
            this.inputEditText.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) inputEnabled));
            // A null type skips the call, so the edit text keeps its current input type; otherwise
            // setInputType receives the unboxed int.
            if (textInputType != null) {
                this.inputEditText.setInputType(textInputType);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
