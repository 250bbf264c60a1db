/*
 * Holds the views of the offers section: a title, a RecyclerView of offers and a "see all" text
 * under a LinearLayout root. Either inflate overload ends in bind, which looks up the three
 * children in that order. It returns a binding only when all three exist; otherwise it throws,
 * naming the first missing one.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_card_offers_block: title, offers and "see all".
 */
public final class ItemNewBuildingCardOffersBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * Shows the offer entries; its adapter is not set here, so the caller must attach one.
   */
  @NonNull
  public final RecyclerView rvItems;

  /**
   * A separate text beside the list; its behaviour is left to the caller.
   */
  @NonNull
  public final TextView textSeeAll;

  private ItemNewBuildingCardOffersBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull RecyclerView rvItems, @NonNull TextView textSeeAll) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.rvItems = rvItems;
    this.textSeeAll = textSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardOffersBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the caller must add the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardOffersBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call; attaching happens only through addView, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_new_building_card_offers_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardOffersBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // Checked after rv_items, so a layout missing both reports rv_items, and this lookup never
      // runs.
      id = R.id.text_see_all;
      TextView textSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textSeeAll == null) {
        break missingId;
      }

      return new ItemNewBuildingCardOffersBlockBinding((LinearLayout) rootView, textTitle, rvItems, textSeeAll);
    }
    // The message takes the package:type/entry form from getResourceName, for example a name
    // ending in id/text_see_all when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
