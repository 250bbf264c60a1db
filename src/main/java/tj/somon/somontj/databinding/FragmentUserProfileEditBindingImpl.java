/*
 * Drives the profile editor from three bindable values and passes every binding operation on to
 * the five included rows. The constructor maps sixteen slots, wraps slots 7 to 11 in
 * ItemFragmentSettingsEditBinding objects and calls invalidateAll; invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the rows that exist. executeBindings
 * reads the dirty mask. Bit 0x8, set only by invalidateAll, gives the rows their fixed labels,
 * enabled state and input types; bit 0x1 copies the settings into the rows; and any bit rewrites
 * the city text and business panel. Each row's own bindings then run in the same pass.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentUserProfileEditBindingImpl extends FragmentUserProfileEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the view fields, which is also the argument order of
        // the parent constructor call below.
        sViewsWithIds.put(tj.somon.somontj.R.id.btn_add_phone, 1);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnLogo, 2);
        sViewsWithIds.put(tj.somon.somontj.R.id.btnSave, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.iv_logo, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.loader, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnl_business, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnlCompanyName, 7);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnlEmail, 8);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnlLegalName, 9);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnlName, 10);
        sViewsWithIds.put(tj.somon.somontj.R.id.pnlWebsite, 11);
        sViewsWithIds.put(tj.somon.somontj.R.id.rv_phones, 12);
        sViewsWithIds.put(tj.somon.somontj.R.id.sp_contact_phone, 13);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_city, 14);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUserProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root (0) and one slot per view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 7 to 11 hold the included rows' root views. Each one is wrapped in its own
     * ItemFragmentSettingsEditBinding, and a missing row becomes null, which is why every later
     * use of a row checks for null.
     */
    private FragmentUserProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (bindings[7] != null) ? ItemFragmentSettingsEditBinding.bind((View) bindings[7]) : null
            , (bindings[8] != null) ? ItemFragmentSettingsEditBinding.bind((View) bindings[8]) : null
            , (bindings[9] != null) ? ItemFragmentSettingsEditBinding.bind((View) bindings[9]) : null
            , (bindings[10] != null) ? ItemFragmentSettingsEditBinding.bind((View) bindings[10]) : null
            , (bindings[11] != null) ? ItemFragmentSettingsEditBinding.bind((View) bindings[11]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's plain layout tag; setRootTag then stores this binding on the root so
        // later lookups for this root find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf includes 0x8, which no setter sets, so only this call makes the next pass
                // reapply the rows' labels, enabled state and input types.
                mDirtyFlags = 0xfL;
        }
        // The rows keep their own dirty state, so they are invalidated too; otherwise an
        // invalidated editor would rebind its own views but not the rows.
        if (pnlCompanyName != null) pnlCompanyName.invalidateAll();
        if (pnlEmail != null) pnlEmail.invalidateAll();
        if (pnlLegalName != null) pnlLegalName.invalidateAll();
        if (pnlName != null) pnlName.invalidateAll();
        if (pnlWebsite != null) pnlWebsite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts as pending for the whole editor, because executeBindings
        // runs the rows' bindings in the same pass.
        if (pnlCompanyName != null && pnlCompanyName.hasPendingBindings()) {
            return true;
        }
        if (pnlEmail != null && pnlEmail.hasPendingBindings()) {
            return true;
        }
        if (pnlLegalName != null && pnlLegalName.hasPendingBindings()) {
            return true;
        }
        if (pnlName != null && pnlName.hasPendingBindings()) {
            return true;
        }
        if (pnlWebsite != null && pnlWebsite.hasPendingBindings()) {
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
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable tj.somon.somontj.retrofit.response.UserSettings Data) {
        this.mData = Data;
        synchronized(this) {
            // The lock keeps this update of the mask from interleaving with executeBindings, which
            // reads and clears it under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Only marks and notifies; the rows and views change in the next binding pass, which
        // requestRebind schedules.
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
        // The rows are separate bindings with their own observers, so each gets the same owner; a
        // null owner is passed on as well.
        super.setLifecycleOwner(lifecycleOwner);
        if (pnlCompanyName != null) pnlCompanyName.setLifecycleOwner(lifecycleOwner);
        if (pnlEmail != null) pnlEmail.setLifecycleOwner(lifecycleOwner);
        if (pnlLegalName != null) pnlLegalName.setLifecycleOwner(lifecycleOwner);
        if (pnlName != null) pnlName.setLifecycleOwner(lifecycleOwner);
        if (pnlWebsite != null) pnlWebsite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observable field reports changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a bit set by a setter while the views are being
            // written stays for the next pass.
            mDirtyFlags = 0;
        }
        tj.somon.somontj.retrofit.response.UserSettings data = mData;
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.String value = mValue;

        // Label, enabled state and input type change only under 0x8, that is, after construction
        // or invalidateAll; a plain setData leaves them as they are.
        if ((dirtyFlags & 0x8L) != 0 && pnlCompanyName != null) {
            pnlCompanyName.setLabel(getRoot().getResources().getString(tj.somon.somontj.R.string.profile_company_name));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlCompanyName != null) {
            pnlCompanyName.setInputEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlCompanyName != null) {
            // The flags are OR'd into one int: a text field that capitalises each word, the same
            // type the name and legal name rows get.
            pnlCompanyName.setTextInputType(java.lang.Integer.valueOf(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS));
        }
        // Rows are refilled only under 0x1. setIsVisible(true) alone sets 0x2, so the rows are not
        // touched, while textCity and the business panel below are rewritten.
        if ((dirtyFlags & 0x1L) != 0 && pnlCompanyName != null) {
            pnlCompanyName.setValue((data == null ? null : data.getCompanyName()));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlEmail != null) {
            pnlEmail.setLabel(getRoot().getResources().getString(tj.somon.somontj.R.string.profile_email));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlEmail != null) {
            pnlEmail.setInputEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlEmail != null) {
            // Email-address variation instead of word capitalisation, so this row gets a different
            // input type from the name rows.
            pnlEmail.setTextInputType(java.lang.Integer.valueOf(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS));
        }
        if ((dirtyFlags & 0x1L) != 0 && pnlEmail != null) {
            pnlEmail.setValue((data == null ? null : data.getEmail()));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlLegalName != null) {
            pnlLegalName.setLabel(getRoot().getResources().getString(tj.somon.somontj.R.string.profile_legal_name));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlLegalName != null) {
            pnlLegalName.setInputEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlLegalName != null) {
            pnlLegalName.setTextInputType(java.lang.Integer.valueOf(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS));
        }
        if ((dirtyFlags & 0x1L) != 0 && pnlLegalName != null) {
            pnlLegalName.setValue((data == null ? null : data.getLegalName()));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlName != null) {
            pnlName.setLabel(getRoot().getResources().getString(tj.somon.somontj.R.string.profile_name));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlName != null) {
            pnlName.setInputEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlName != null) {
            pnlName.setTextInputType(java.lang.Integer.valueOf(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS));
        }
        if ((dirtyFlags & 0x1L) != 0 && pnlName != null) {
            pnlName.setValue((data == null ? null : data.getName()));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlWebsite != null) {
            pnlWebsite.setLabel(getRoot().getResources().getString(tj.somon.somontj.R.string.profile_website));
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlWebsite != null) {
            pnlWebsite.setInputEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x8L) != 0 && pnlWebsite != null) {
            // URI variation for the website row.
            pnlWebsite.setTextInputType(java.lang.Integer.valueOf(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_URI));
        }
        if ((dirtyFlags & 0x1L) != 0 && pnlWebsite != null) {
            pnlWebsite.setValue((data == null ? null : data.getWebsite()));
        }
        // Any of the four bits rewrites the city text and business panel; a null isVisible unboxes
        // to false and hides the panel.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCity, value);
            this.pnlBusiness.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) isVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Runs each row's pending bindings within this pass, so labels and values just handed to
        // the rows appear together with the editor's own changes. A null row is skipped.
        if (pnlCompanyName != null) {
            executeBindingsOn(pnlCompanyName);
        }
        if (pnlEmail != null) {
            executeBindingsOn(pnlEmail);
        }
        if (pnlLegalName != null) {
            executeBindingsOn(pnlLegalName);
        }
        if (pnlName != null) {
            executeBindingsOn(pnlName);
        }
        if (pnlWebsite != null) {
            executeBindingsOn(pnlWebsite);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
