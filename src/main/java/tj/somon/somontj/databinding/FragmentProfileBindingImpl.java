/*
 * Implements FragmentProfileBinding by mapping the root LinearLayout and four id-bearing views
 * into slots, then wrapping the content view in its own FragmentUserProfileBinding. Setters store
 * a value, set one bit in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under this object's lock, forwards only the changed values to content, then runs content's
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into content.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are registered, so content is found as a plain view with an id and bound by
        // hand in the constructor.
        sIncludes = null;
        // The values are slots in the bindings array read by the private constructor: btnEdit 1,
        // content 2, pbLoading 3, toolbar 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.btnEdit, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.content, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.pbLoading, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (bindings[2] != null) ? FragmentUserProfileBinding.bind((View) bindings[2]) : null
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view's tags so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf covers the variable bits 0x1, 0x2 and 0x4 plus 0x8, which executeBindings
                // never tests.
                mDirtyFlags = 0xfL;
        }
        if (content != null) content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in content counts too, since executeBindings runs content's bindings within
        // this pass.
        if (content != null && content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((tj.somon.somontj.retrofit.response.UserSettings) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            // Unknown ids change nothing and return false. A known id with a value of the wrong
            // type throws ClassCastException, for example an Integer passed for BR.value.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable tj.somon.somontj.retrofit.response.UserSettings Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Setting an equal value again still marks the bit and requests a rebind.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (content != null) content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during this pass sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.retrofit.response.UserSettings data = mData;
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.String value = mValue;

        // Example: setData then setValue before a pass leave flags 0x5, so content receives data
        // and value but not isVisible.
        if ((dirtyFlags & 0x1L) != 0 && content != null) {
            content.setData(data);
        }
        if ((dirtyFlags & 0x2L) != 0 && content != null) {
            content.setIsVisible(isVisible);
        }
        if ((dirtyFlags & 0x4L) != 0 && content != null) {
            content.setValue(value);
        }
        if (content != null) {
            executeBindingsOn(content);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
