/*
 * Holds typed references to the eleven views of a new-building card: a header shape, logo and
 * company name, an image RecyclerView with its ScrollingPagerIndicator, three text views, an
 * offers RecyclerView, and a more-offers group with its text. inflate hands the inflated root to
 * bind, which resolves the views one by one in field order and stores them only when all eleven
 * exist. All fields are final and set once in the private constructor.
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
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tj.somon.somontj.R;

/**
 * Binds item_listing_new_building: developer header, image pager with indicator, texts and up to three offers.
 */
public final class ItemListingNewBuildingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view type with id header_shape.
   */
  @NonNull
  public final View headerShape;

  @NonNull
  public final ImageView iconCompanyLogo;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * The lookup result is assigned to this type, so a view with id rv_indicator of another class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final ScrollingPagerIndicator rvIndicator;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final RecyclerView rvOffers;

  /**
   * Required like every other field. bind fails if either group_more_offers or text_more_offers is
   * absent.
   */
  @NonNull
  public final LinearLayout groupMoreOffers;

  @NonNull
  public final TextView textMoreOffers;

  /**
   * All parameters are positional and several share the TextView type. Swapping textTitle,
   * textDescription or textPlace in a call would still compile and silently cross the fields.
   */
  private ItemListingNewBuildingBinding(@NonNull LinearLayout rootView, @NonNull View headerShape, @NonNull ImageView iconCompanyLogo, @NonNull TextView textCompanyName, @NonNull RecyclerView rvImages, @NonNull ScrollingPagerIndicator rvIndicator, @NonNull TextView textTitle, @NonNull TextView textDescription, @NonNull TextView textPlace, @NonNull RecyclerView rvOffers, @NonNull LinearLayout groupMoreOffers, @NonNull TextView textMoreOffers) {
    this.rootView = rootView;
    this.headerShape = headerShape;
    this.iconCompanyLogo = iconCompanyLogo;
    this.textCompanyName = textCompanyName;
    this.rvImages = rvImages;
    this.rvIndicator = rvIndicator;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.textPlace = textPlace;
    this.rvOffers = rvOffers;
    this.groupMoreOffers = groupMoreOffers;
    this.textMoreOffers = textMoreOffers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingNewBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingNewBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from it. attachToParent true with a null
    // parent throws a NullPointerException on the addView call.
    View root = inflater.inflate(R.layout.item_listing_new_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingNewBuildingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // id is overwritten before every lookup, so on break it holds the id that failed. Example: if
    // the first eight views are found and rv_offers is not, the message names rv_offers.
    missingId: {
      id = R.id.header_shape;
      View headerShape = ViewBindings.findChildViewById(rootView, id);
      if (headerShape == null) {
        break missingId;
      }

      id = R.id.icon_company_logo;
      ImageView iconCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconCompanyLogo == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      ScrollingPagerIndicator rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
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

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.rv_offers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.group_more_offers;
      LinearLayout groupMoreOffers = ViewBindings.findChildViewById(rootView, id);
      if (groupMoreOffers == null) {
        break missingId;
      }

      id = R.id.text_more_offers;
      TextView textMoreOffers = ViewBindings.findChildViewById(rootView, id);
      if (textMoreOffers == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemListingNewBuildingBinding((LinearLayout) rootView, headerShape, iconCompanyLogo, textCompanyName, rvImages, rvIndicator, textTitle, textDescription, textPlace, rvOffers, groupMoreOffers, textMoreOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
