/*
 * Concrete binding for fragment_author_sheet that forwards one AuthorViewModel into the two
 * included layouts. The constructor maps the inflated tree into four slots, registers the includes
 * as contained bindings and marks everything dirty. setAuthorViewModel sets a dirty bit and
 * requests a rebind. executeBindings later clears the bits, pushes the model to both includes and
 * runs their pending bindings. All reads and writes of the dirty flags happen inside
 * synchronized(this).
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class FragmentAuthorSheetBindingImpl extends FragmentAuthorSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: slot 0 is the root, and its includes layout_ad_author and
        // layout_ad_buttons land in slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_ad_author", "layout_ad_buttons"},
            new int[] {1, 2},
            new int[] {tj.somon.somontj.R.layout.layout_ad_author, tj.somon.somontj.R.layout.layout_ad_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // The warning text has an id but no expression in executeBindings, so it is found by id
        // into slot 3.
        sViewsWithIds.put(tj.somon.somontj.R.id.textScammersAlert, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAuthorSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no LiveData or observable fields
        // itself, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (tj.somon.somontj.databinding.LayoutAdAuthorBinding) bindings[1]
            , (tj.somon.somontj.databinding.LayoutAdButtonsBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.adAuthor);
        setContainedBinding(this.layoutAdButtons);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a new view model; assigning 0x2
                // replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        adAuthor.invalidateAll();
        layoutAdButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the sheet, even when the sheet's
        // own flags are clear.
        if (adAuthor.hasPendingBindings()) {
            return true;
        }
        if (layoutAdButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell the variable is not declared
        // in this layout.
        if (BR.authorViewModel == variableId) {
            setAuthorViewModel((tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel AuthorViewModel) {
        this.mAuthorViewModel = AuthorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.authorViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner so any LiveData they bind is observed under that
        // lifecycle.
        adAuthor.setLifecycleOwner(lifecycleOwner);
        layoutAdButtons.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel = mAuthorViewModel;

        // Mask 0x3 covers both bits: a new model (0x1) or a full refresh (0x2) pushes the current
        // model, which may be null, into both includes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.adAuthor.setAuthorViewModel(authorViewModel);
            this.layoutAdButtons.setAuthorViewModel(authorViewModel);
        }
        // Runs after the model is handed over so the includes bind in this same pass.
        executeBindingsOn(adAuthor);
        executeBindingsOn(layoutAdButtons);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
