/*
 * Implements the settings row binding: it maps the layout's views into slots, stores the data and
 * label values, and copies them into the two text views when a rebind runs. Each setter sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags and, if
 * any bit was set, writes both values. The methods here read and write mDirtyFlags only inside
 * blocks synchronized on this.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class ItemFragmentSettingsBindingImpl extends ItemFragmentSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills: text_data
        // goes to slot 1 and text_label to slot 2, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.text_data, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_label, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root now that its views are bound.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets bit 0x1 (data), bit 0x2 (label) and bit 0x4, which no setter sets; any
                // of them makes executeBindings update both text views.
                mDirtyFlags = 0x7L;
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
        // Routes a variable id to its typed setter and returns false for any other id; a value of
        // the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((java.lang.String) variable);
        }
        else if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable java.lang.String Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable data property hear of the change before the view is updated,
        // since the rebind below is only scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under one lock, so a setter that runs during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String data = mData;
        java.lang.String label = mLabel;

        // Both texts are written whenever any bit is set: calling only setLabel leaves 0x2, and
        // 0x2 & 0x7 is non-zero, so textData is set from mData as well;
        // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData, data);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
