/*
 * Binds the mCategoryListingView field of a CategoryListingViewModel.ViewHolder by finding
 * rvCategoryCounters under the given root view, failing if it is missing or of another type, and
 * clears the field once on unbind.
 */
package tj.somon.somontj.ui.listing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class CategoryListingViewModel$ViewHolder_ViewBinding implements Unbinder {
  private CategoryListingViewModel.ViewHolder target;

  public CategoryListingViewModel$ViewHolder_ViewBinding(CategoryListingViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mCategoryListingView = Utils.findRequiredViewAsType(source, R.id.rvCategoryCounters, "field 'mCategoryListingView'", CategoryListingView.class);
  }

  @Override
  public void unbind() {
    CategoryListingViewModel.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryListingView = null;
  }
}
