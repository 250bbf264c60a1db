/*
 * Binds a list-row advert layout to typed references. Alongside plain views such as texts, image
 * lists, a pager indicator and a price Flow, it wraps two included layouts in their own bindings.
 * inflate builds the view tree and delegates to bind. bind checks twenty children in a fixed order
 * and passes them to a private constructor that only stores them. A missing child ends binding
 * with a NullPointerException naming its resource id, so a returned instance never holds a null
 * reference.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import tj.somon.somontj.R;

/**
 * An immutable holder: its fields are set once by the private constructor and are reached only
 * through bind or inflate.
 */
public final class LayoutLineAdvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageTypeLabel;

  @NonNull
  public final LinearLayout inCreditArea;

  @NonNull
  public final View labelBorder;

  /**
   * Holds the binding object for an included layout, not the included view itself; that layout's
   * own children are reached through it.
   */
  @NonNull
  public final ListingItemTopBlockBinding listingItemTopBlock;

  /**
   * A ConstraintLayout Flow helper. It is looked up like any other child, although it only
   * arranges the views it references.
   */
  @NonNull
  public final Flow priceBlock;

  @NonNull
  public final RecyclerView rvFeatureAttributes;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ScrollingPagerIndicator rvIndicator;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView textCreditRate;

  @NonNull
  public final TextView textInCredit;

  @NonNull
  public final TextView textIsViewed;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final ListingTopActionBinding topActions;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind. It stores its arguments without checking them.
   */
  private LayoutLineAdvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFavorite, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imageTypeLabel,
      @NonNull LinearLayout inCreditArea, @NonNull View labelBorder,
      @NonNull ListingItemTopBlockBinding listingItemTopBlock, @NonNull Flow priceBlock,
      @NonNull RecyclerView rvFeatureAttributes, @NonNull RecyclerView rvImages,
      @NonNull ScrollingPagerIndicator rvIndicator, @NonNull RecyclerView rvLabelList,
      @NonNull TextView textCreditRate, @NonNull TextView textInCredit,
      @NonNull TextView textIsViewed, @NonNull TextView textPlace,
      @NonNull ListingTopActionBinding topActions, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageTypeLabel = imageTypeLabel;
    this.inCreditArea = inCreditArea;
    this.labelBorder = labelBorder;
    this.listingItemTopBlock = listingItemTopBlock;
    this.priceBlock = priceBlock;
    this.rvFeatureAttributes = rvFeatureAttributes;
    this.rvImages = rvImages;
    this.rvIndicator = rvIndicator;
    this.rvLabelList = rvLabelList;
    this.textCreditRate = textCreditRate;
    this.textInCredit = textInCredit;
    this.textIsViewed = textIsViewed;
    this.textPlace = textPlace;
    this.topActions = topActions;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so bind runs on the new layout root, then adds that root to parent
   * by hand when asked. parent may be null only when attachToParent is false, because it is
   * dereferenced otherwise.
   */
  @NonNull
  public static LayoutLineAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.layout_line_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks twenty required children in declaration order; the first null stops the walk. For
   * example, if rv_images is absent, the checks from cb_favorite through rv_feature_attributes
   * pass and listingItemTopBlock is already bound. topActions is never looked up, and the break
   * leaves id at R.id.rv_images for the message.
   */
  @NonNull
  public static LayoutLineAdvertBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.cb_favorite;
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.image_type_label;
      ImageView imageTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeLabel == null) {
        break missingId;
      }

      id = R.id.in_credit_area;
      LinearLayout inCreditArea = ViewBindings.findChildViewById(rootView, id);
      if (inCreditArea == null) {
        break missingId;
      }

      id = R.id.label_border;
      View labelBorder = ViewBindings.findChildViewById(rootView, id);
      if (labelBorder == null) {
        break missingId;
      }

      id = R.id.listingItemTopBlock;
      // Found as a plain View because it is an included layout. The nested bind below then checks
      // that layout's own children and may throw its own missing-view exception.
      View listingItemTopBlock = ViewBindings.findChildViewById(rootView, id);
      if (listingItemTopBlock == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing child inside the included layout is
      // reported ahead of any later missing child of this layout.
      ListingItemTopBlockBinding binding_listingItemTopBlock = ListingItemTopBlockBinding.bind(listingItemTopBlock);

      id = R.id.price_block;
      Flow priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      id = R.id.rv_feature_attributes;
      RecyclerView rvFeatureAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureAttributes == null) {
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

      id = R.id.rv_label_list;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.text_credit_rate;
      TextView textCreditRate = ViewBindings.findChildViewById(rootView, id);
      if (textCreditRate == null) {
        break missingId;
      }

      id = R.id.text_in_credit;
      TextView textInCredit = ViewBindings.findChildViewById(rootView, id);
      if (textInCredit == null) {
        break missingId;
      }

      id = R.id.text_is_viewed;
      TextView textIsViewed = ViewBindings.findChildViewById(rootView, id);
      if (textIsViewed == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.topActions;
      // Follows the same pattern as listingItemTopBlock: the view is located first, then wrapped
      // by ListingTopActionBinding.bind.
      View topActions = ViewBindings.findChildViewById(rootView, id);
      if (topActions == null) {
        break missingId;
      }
      ListingTopActionBinding binding_topActions = ListingTopActionBinding.bind(topActions);

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested bindings, not the included views, into the constructor. The root cast
      // throws a ClassCastException if the root is not a ConstraintLayout.
      return new LayoutLineAdvertBinding((ConstraintLayout) rootView, cbFavorite, guidelineLeft,
          guidelineRight, imageTypeLabel, inCreditArea, labelBorder, binding_listingItemTopBlock,
          priceBlock, rvFeatureAttributes, rvImages, rvIndicator, rvLabelList, textCreditRate,
          textInCredit, textIsViewed, textPlace, binding_topActions, tvOldPrice, tvPrice, tvTitle);
    }
    // Reached only after a break, with id naming the first missing child. getResourceName turns
    // that id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
