/*
 * Wraps an icon ImageView and a value TextView under a LinearLayout root behind final typed
 * fields. inflate creates the views, and bind resolves them in a fixed order: icon_image first,
 * then text_value. A missing child stops bind at that lookup and turns into a NullPointerException
 * carrying the resource name, so a binding never holds a null view.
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
 * Binds item_listing_feature: a feature icon and its value.
 */
public final class ItemListingFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textValue;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private ItemListingFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. The view is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_listing_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Both children were found. icon_image is checked before text_value, so if both are missing,
      // the error names icon_image.
      return new ItemListingFeatureBinding((LinearLayout) rootView, iconImage, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
