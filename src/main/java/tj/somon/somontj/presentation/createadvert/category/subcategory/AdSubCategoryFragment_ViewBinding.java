/*
 * Looks up the category RecyclerView and the loader in an inflated view and stores them in the
 * fragment's fields; unbind clears those fields again.
 */
package tj.somon.somontj.presentation.createadvert.category.subcategory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdSubCategoryFragment_ViewBinding implements Unbinder {
    private AdSubCategoryFragment target;

    public AdSubCategoryFragment_ViewBinding(AdSubCategoryFragment target, View source) {
        this.target = target;

        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.ad_categories, "field 'rvCategories'", RecyclerView.class);
        target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    }

    @Override
    public void unbind() {
        AdSubCategoryFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategories = null;
        target.loader = null;
    }
}
