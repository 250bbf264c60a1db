/*
 * Holds the views of a card head: a RecyclerView of images, swipe and logo icons, and title,
 * price, area and place texts, all under a LinearLayout root. inflate only creates the root and
 * delegates to bind. bind finds the seven children in that order and throws on the first one
 * absent, so a returned binding has every field filled. The caller sets the image list's adapter,
 * the icons and the texts through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_company: the card head with images, logo, title, prices and place.
 */
public final class ItemNewBuildingCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the image strip; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rvImages;

  /**
   * Looked up and stored like the other children; whether it is shown is left to the caller.
   */
  @NonNull
  public final ImageView iconSwipe;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSquareMeters;

  @NonNull
  public final TextView textPlace;

  /**
   * Takes the root and the seven children in lookup order; it is reachable only from bind, after
   * every lookup has succeeded.
   */
  private ItemNewBuildingCompanyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvImages, @NonNull ImageView iconSwipe, @NonNull ImageView iconLogo, @NonNull TextView textTitle, @NonNull TextView textPrice, @NonNull TextView textSquareMeters, @NonNull TextView textPlace) {
    this.rootView = rootView;
    this.rvImages = rvImages;
    this.iconSwipe = iconSwipe;
    this.iconLogo = iconLogo;
    this.textTitle = textTitle;
    this.textPrice = textPrice;
    this.textSquareMeters = textSquareMeters;
    this.textPlace = textPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached and the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for that parent
    // without adding the view twice when addView runs below.
    View root = inflater.inflate(R.layout.item_new_building_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, if text_square_meters is missing, five lookups succeed, id becomes
    // R.id.text_square_meters, and the break skips text_place, so the message names
    // text_square_meters even if text_place is missing too.
    missingId: {
      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.icon_swipe;
      ImageView iconSwipe = ViewBindings.findChildViewById(rootView, id);
      if (iconSwipe == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_square_meters;
      TextView textSquareMeters = ViewBindings.findChildViewById(rootView, id);
      if (textSquareMeters == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException once
      // all lookups pass.
      return new ItemNewBuildingCompanyBinding((LinearLayout) rootView, rvImages, iconSwipe, iconLogo, textTitle, textPrice, textSquareMeters, textPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
