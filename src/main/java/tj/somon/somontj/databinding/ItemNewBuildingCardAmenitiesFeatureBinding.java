/*
 * Binds item_new_building_card_amenities_feature: a LinearLayout root holding an ImageView and a
 * TextView. The inflate overloads create the view tree, and bind checks icon_preview and then
 * text_title before building the binding. A missing child causes a NullPointerException that names
 * it.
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
 * Binds item_new_building_card_amenities_feature: an amenity icon and its text.
 */
public final class ItemNewBuildingCardAmenitiesFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPreview;

  @NonNull
  public final TextView textTitle;

  /**
   * This constructor is private and is reached only through bind, so both child views are
   * non-null.
   */
  private ItemNewBuildingCardAmenitiesFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPreview, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconPreview = iconPreview;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardAmenitiesFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardAmenitiesFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens after inflation and only on
    // request, so bind receives the row's own root. A true flag requires a parent.
    View root = inflater.inflate(R.layout.item_new_building_card_amenities_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardAmenitiesFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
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

      // This line requires a LinearLayout at the top of the layout.
      return new ItemNewBuildingCardAmenitiesFeatureBinding((LinearLayout) rootView, iconPreview, textTitle);
    }
    // Because lookups run in order, a layout missing both icon_preview and text_title reports only
    // icon_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
