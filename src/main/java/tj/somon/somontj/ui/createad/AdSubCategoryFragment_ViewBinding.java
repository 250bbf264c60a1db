/*
 * Binds the sub-category fragment's views from an inflated layout and later releases them. The
 * constructor looks up the categories RecyclerView and the loader view in the source view and
 * stores both on the fragment. unbind clears both fields, and a second call throws because the
 * target is already gone.
 */
package tj.somon.somontj.ui.createad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdSubCategoryFragment_ViewBinding implements Unbinder {
  private AdSubCategoryFragment target;

  public AdSubCategoryFragment_ViewBinding(AdSubCategoryFragment target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.ad_categories, "field 'rvCategories'", RecyclerView.class);
    target.loader = Utils.findRequiredView(source, R.id.iv_loader, "field 'loader'");
  }

  @Override
  public void unbind() {
    AdSubCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
    target.loader = null;
  }
}
