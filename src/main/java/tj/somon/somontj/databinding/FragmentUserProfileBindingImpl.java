/*
 * Turns the three bindable profile values into view updates through a dirty-bit mask. Each setter
 * stores its value, sets its bit and asks for a rebind; executeBindings later reads and clears the
 * mask and writes the views. The constructor maps the layout's views into fixed slots through
 * sViewsWithIds, hands them to the parent constructor, tags the root and calls invalidateAll so
 * the first pass fills every view. Bits 0x1, 0x2 and 0x4 belong to data, isVisible and value, and
 * 0x8 is set only by invalidateAll.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array that mapBindings fills; slot
        // 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.iv_logo, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnl_business, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.rv_phones, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_city, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_company_name, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_contact_phone, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_email, 7);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_legal_name, 8);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_name, 9);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_website, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[i] holds the view whose id maps to slot i; each cast throws ClassCastException if
     * the layout gives one of these ids to a view of another type.
     */
    private FragmentUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain layout tag; setRootTag then stores this binding on the root under
        // the data-binding key so later lookups for this root find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets all four bits, so the single check against 0xf in executeBindings
                // passes and every view is written.
                mDirtyFlags = 0xfL;
        }
        // Schedules executeBindings instead of running it, so several setter calls before the next
        // frame are handled in one pass.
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
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable tj.somon.somontj.retrofit.response.UserSettings Data) {
        this.mData = Data;
        synchronized(this) {
            // The lock keeps this read-modify-write of the mask from interleaving with
            // executeBindings, which reads and clears the mask under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that data changed; the views themselves wait for the
        // rebind requested next.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered (the local field count is 0), so there
        // are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called while the views are being written
            // leaves its bit for the following pass instead of losing it.
            mDirtyFlags = 0;
        }
        tj.somon.somontj.retrofit.response.UserSettings data = mData;
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.String value = mValue;

        // All bound views share one block, so any dirty bit rewrites all of them.
        // setValue("Dushanbe") sets only 0x4, yet 0x4 & 0xf is nonzero, so the name, email and
        // other fields are re-read from data as well.
        if ((dirtyFlags & 0xfL) != 0) {
            // With data null, each text view is handed null instead of a field value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, (data == null ? null : data.getName()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmail, (data == null ? null : data.getEmail()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContactPhone, (data == null ? null : data.getContactPhone()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCompanyName, (data == null ? null : data.getCompanyName()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLegalName, (data == null ? null : data.getLegalName()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWebsite, (data == null ? null : data.getWebsite()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCity, value);
            // safeUnbox turns a null isVisible into false, so the business panel is GONE until
            // true is set.
            this.pnlBusiness.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) isVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
