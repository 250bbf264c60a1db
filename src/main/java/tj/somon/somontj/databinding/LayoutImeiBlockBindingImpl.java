/*
 * Fills in the IMEI block binding. The public constructor has mapBindings sort the layout's views
 * into a thirteen-slot array. The private constructor then casts each slot to its field, clears
 * the view tags and marks the binding dirty. When executeBindings runs, the single dirty bit sets
 * the phone-check caption from string resources. The layout has no variables and no observed
 * fields, so after that first pass only a call to invalidateAll makes the binding dirty again.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.R;

public class LayoutImeiBlockBindingImpl extends LayoutImeiBlockBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 3 to 12. Slots 0 to 2 have no entry here; the constructor reads
     * them as the outer FrameLayout, the inner ConstraintLayout and the phone-check text.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.app_check_phone_icon, 3);
        sViewsWithIds.put(tj.somon.somontj.R.id.guideline_start, 4);
        sViewsWithIds.put(tj.somon.somontj.R.id.guideline_end, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_report_title, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.text_black_list_title, 7);
        sViewsWithIds.put(tj.somon.somontj.R.id.icon_imei_check, 8);
        sViewsWithIds.put(tj.somon.somontj.R.id.barrier1, 9);
        sViewsWithIds.put(tj.somon.somontj.R.id.rv_info_fields, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(tj.somon.somontj.R.id.full_report, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LayoutImeiBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: one more than the highest index, 12, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutImeiBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the included phone-check layout. It is wrapped in its own binding when
        // found and passed as null otherwise. The 0 means the layout has no observable fields.
        super(bindingComponent, root, 0
            , (bindings[3] != null) ? tj.somon.somontj.databinding.LayoutCheckPhoneBinding.bind((View) bindings[3]) : null
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the three bound views once mapping is done. setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneCheckText.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the caption is set even though no variable is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is changed only under this object's lock; executeBindings takes the same
        // lock to read and clear it.
        synchronized(this) {
                // Replaces the field's initial all-ones value with just bit 0, the only flag this
                // layout uses.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. An invalidateAll that arrives during the
        // update therefore sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags at 0x1, 0x1 & 0x1 is nonzero, so the caption is set; the next pass sees 0 and
        // does nothing. The app-check name string is formatted into check_product_description as
        // its argument.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCheckText, this.phoneCheckText.getResources().getString(tj.somon.somontj.R.string.check_product_description, this.phoneCheckText.getResources().getString(tj.somon.somontj.R.string.name_app_check_phone)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
