/*
 * Holds the views of one offer card: a ConstraintLayout container inside a FrameLayout root, with
 * a preview image, a title, two price texts, a description and a LinearLayout features block.
 * inflate builds the card from its layout, and bind finds the seven children in a fixed order,
 * container first and features block last, throwing on the first one absent. Every public field is
 * therefore non-null once the binding exists, and the caller fills them in. The features block is
 * exposed as a LinearLayout for the caller to fill or change.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_card_offer: offer picture, title, prices, description and its features block.
 */
public final class ItemNewBuildingCardOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconPreview;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceMetr;

  @NonNull
  public final TextView textDescription;

  /**
   * Typed as LinearLayout, so caller code can add or remove child views in it directly.
   */
  @NonNull
  public final LinearLayout featuresBlock;

  /**
   * Takes the root plus the seven children in the same order bind finds them.
   */
  private ItemNewBuildingCardOfferBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView iconPreview, @NonNull TextView textTitle, @NonNull TextView textPrice, @NonNull TextView textPriceMetr, @NonNull TextView textDescription, @NonNull LinearLayout featuresBlock) {
    this.rootView = rootView;
    this.container = container;
    this.iconPreview = iconPreview;
    this.textTitle = textTitle;
    this.textPrice = textPrice;
    this.textPriceMetr = textPriceMetr;
    this.textDescription = textDescription;
    this.featuresBlock = featuresBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is returned detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but the inflater never attaches;
    // addView below does that only on request.
    View root = inflater.inflate(R.layout.item_new_building_card_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, if the layout lacked text_price, the lookups for container, icon_preview and
    // text_title succeed, id is set to R.id.text_price, that lookup returns null, and the break
    // skips text_price_metr and the rest, so the exception names text_price.
    missingId: {
      id = R.id.container;
      // findChildViewById searches below the root's children, so the later views may sit inside
      // container rather than directly under the root.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_metr;
      TextView textPriceMetr = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMetr == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.features_block;
      LinearLayout featuresBlock = ViewBindings.findChildViewById(rootView, id);
      if (featuresBlock == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here after
      // all seven lookups succeed.
      return new ItemNewBuildingCardOfferBinding((FrameLayout) rootView, container, iconPreview, textTitle, textPrice, textPriceMetr, textDescription, featuresBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
