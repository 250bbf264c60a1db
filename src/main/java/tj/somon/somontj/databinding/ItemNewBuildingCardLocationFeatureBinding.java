/*
 * Holds the views of one nearby-place row: an icon, a title and a description inside a
 * LinearLayout root. inflate creates the row from its layout and hands the root to bind. bind
 * searches the root's subtree for the three children in that order and stops at the first one
 * absent, so any binding it returns has every field set.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_card_location_feature: a nearby place icon, name and description.
 */
public final class ItemNewBuildingCardLocationFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPreview;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  /**
   * Private, so instances come only from bind, the one place that checks each view exists before
   * storing it.
   */
  private ItemNewBuildingCardLocationFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPreview, @NonNull TextView textTitle, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.iconPreview = iconPreview;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardLocationFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardLocationFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the row layout parameters suited to
    // that parent, while attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.item_new_building_card_location_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardLocationFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below and skip
    // construction; the return runs only when all three views are found.
    missingId: {
      id = R.id.icon_preview;
      ImageView iconPreview = ViewBindings.findChildViewById(rootView, id);
      if (iconPreview == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails here
      // with ClassCastException even when all children were found.
      return new ItemNewBuildingCardLocationFeatureBinding((LinearLayout) rootView, iconPreview, textTitle, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
