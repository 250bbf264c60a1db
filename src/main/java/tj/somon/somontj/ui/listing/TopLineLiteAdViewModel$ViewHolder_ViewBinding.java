/*
 * Finds the top ad view in an item's root view, stores it in the holder's topAdView field, and
 * clears that field again on unbind; unbind may run only once per binding object.
 */
package tj.somon.somontj.ui.listing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.TopAdView;

public class TopLineLiteAdViewModel$ViewHolder_ViewBinding implements Unbinder {

  private TopLineLiteAdViewModel.ViewHolder target;

  public TopLineLiteAdViewModel$ViewHolder_ViewBinding(TopLineLiteAdViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the root has no view with this id or if that view is not a TopAdView, so a layout
    // without it fails as soon as the holder is built.
    target.topAdView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topAdView'",
        TopAdView.class);
  }

  @Override
  public void unbind() {
    TopLineLiteAdViewModel.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topAdView = null;
  }
}
