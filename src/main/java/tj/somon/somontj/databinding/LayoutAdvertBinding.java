/*
 * Holds typed references to the views of the layout_advert layout, so callers read fields instead
 * of searching the tree themselves. Both inflate overloads end in bind. bind looks up each view ID
 * under the root in a fixed order and hands two of the found views to
 * ListingItemTopBlockBinding.bind and ListingTopActionBinding.bind. It builds the object only when
 * every lookup returns non-null, and otherwise throws a NullPointerException naming the first
 * missing ID. All fields are final and set once in the private constructor, so an instance stays
 * tied to the single view tree it was bound against.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tj.somon.somontj.R;

public final class LayoutAdvertBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the root it
   * is given to ConstraintLayout, so a root of any other type fails there with ClassCastException
   * before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View attributesClickArea;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final AppCompatTextView fullReport;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView imageTypeLabel;

  @NonNull
  public final LinearLayoutCompat inCreditArea;

  @NonNull
  public final View labelBorder;

  /**
   * Not a plain view but a nested binding built from the view with ID listing_item_top_block, so
   * the children of that included layout are reached through this object.
   */
  @NonNull
  public final ListingItemTopBlockBinding listingItemTopBlock;

  @NonNull
  public final AppCompatTextView newInStock;

  @NonNull
  public final AppCompatTextView newToOrder;

  @NonNull
  public final Flow priceBlock;

  @NonNull
  public final RecyclerView rvFeatureAttributes;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ScrollingPagerIndicator rvIndicator;

  @NonNull
  public final AppCompatTextView textCreditRate;

  @NonNull
  public final AppCompatTextView textDelivery;

  @NonNull
  public final AppCompatTextView textInCredit;

  @NonNull
  public final AppCompatTextView textOnlineViewing;

  @NonNull
  public final AppCompatTextView textPhoneVerified;

  @NonNull
  public final AppCompatTextView textPhotoVerified;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final AppCompatTextView textVirtualPlan;

  /**
   * A nested binding built from the view with ID topActions rather than the view itself; its inner
   * views are reached through this object.
   */
  @NonNull
  public final ListingTopActionBinding topActions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopAreaSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here; the constructor itself only stores them.
   */
  private LayoutAdvertBinding(@NonNull ConstraintLayout rootView, @NonNull View attributesClickArea,
      @NonNull CheckBox cbFavorite, @NonNull AppCompatTextView fullReport,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView imageTypeLabel, @NonNull LinearLayoutCompat inCreditArea,
      @NonNull View labelBorder, @NonNull ListingItemTopBlockBinding listingItemTopBlock,
      @NonNull AppCompatTextView newInStock, @NonNull AppCompatTextView newToOrder,
      @NonNull Flow priceBlock, @NonNull RecyclerView rvFeatureAttributes,
      @NonNull RecyclerView rvImages, @NonNull ScrollingPagerIndicator rvIndicator,
      @NonNull AppCompatTextView textCreditRate, @NonNull AppCompatTextView textDelivery,
      @NonNull AppCompatTextView textInCredit, @NonNull AppCompatTextView textOnlineViewing,
      @NonNull AppCompatTextView textPhoneVerified, @NonNull AppCompatTextView textPhotoVerified,
      @NonNull TextView textPlace, @NonNull AppCompatTextView textVirtualPlan,
      @NonNull ListingTopActionBinding topActions, @NonNull TextView tvDescription,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull View viewTopAreaSpace) {
    this.rootView = rootView;
    this.attributesClickArea = attributesClickArea;
    this.cbFavorite = cbFavorite;
    this.fullReport = fullReport;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageTypeLabel = imageTypeLabel;
    this.inCreditArea = inCreditArea;
    this.labelBorder = labelBorder;
    this.listingItemTopBlock = listingItemTopBlock;
    this.newInStock = newInStock;
    this.newToOrder = newToOrder;
    this.priceBlock = priceBlock;
    this.rvFeatureAttributes = rvFeatureAttributes;
    this.rvImages = rvImages;
    this.rvIndicator = rvIndicator;
    this.textCreditRate = textCreditRate;
    this.textDelivery = textDelivery;
    this.textInCredit = textInCredit;
    this.textOnlineViewing = textOnlineViewing;
    this.textPhoneVerified = textPhoneVerified;
    this.textPhotoVerified = textPhotoVerified;
    this.textPlace = textPlace;
    this.textVirtualPlan = textVirtualPlan;
    this.topActions = topActions;
    this.tvDescription = tvDescription;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewTopAreaSpace = viewTopAreaSpace;
  }

  /**
   * Returns the narrower ConstraintLayout type, which the ViewBinding interface allows as a
   * covariant return, so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a container
   * and is attached to nothing; the caller must add it to a view tree itself.
   */
  @NonNull
  public static LayoutAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, while a non-null parent still supplies matching layout params. Attaching is done
    // separately below, and parent must be non-null whenever attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvertBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the ID whose
    // lookup failed, which the code after the block turns into the error message.
    int id;
    // Each step stores the ID in id before the lookup and leaves the block on null, so the search
    // stops at the first missing view in this order. For example, if cbFavorite is absent, id
    // stays R.id.cbFavorite, no later view is looked up, and the error names cbFavorite even if
    // other views are missing too.
    missingId: {
      id = R.id.attributesClickArea;
      View attributesClickArea = ViewBindings.findChildViewById(rootView, id);
      if (attributesClickArea == null) {
        break missingId;
      }

      id = R.id.cbFavorite;
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.fullReport;
      AppCompatTextView fullReport = ViewBindings.findChildViewById(rootView, id);
      if (fullReport == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageTypeLabel;
      AppCompatImageView imageTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeLabel == null) {
        break missingId;
      }

      id = R.id.inCreditArea;
      LinearLayoutCompat inCreditArea = ViewBindings.findChildViewById(rootView, id);
      if (inCreditArea == null) {
        break missingId;
      }

      id = R.id.labelBorder;
      View labelBorder = ViewBindings.findChildViewById(rootView, id);
      if (labelBorder == null) {
        break missingId;
      }

      id = R.id.listing_item_top_block;
      // The container of an included layout is found as a plain View; its type is only fixed when
      // it is passed to the nested binding's bind below.
      View listingItemTopBlock = ViewBindings.findChildViewById(rootView, id);
      if (listingItemTopBlock == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives, and it is created
      // only after the null check above has passed.
      ListingItemTopBlockBinding binding_listingItemTopBlock = ListingItemTopBlockBinding.bind(listingItemTopBlock);

      id = R.id.newInStock;
      AppCompatTextView newInStock = ViewBindings.findChildViewById(rootView, id);
      if (newInStock == null) {
        break missingId;
      }

      id = R.id.newToOrder;
      AppCompatTextView newToOrder = ViewBindings.findChildViewById(rootView, id);
      if (newToOrder == null) {
        break missingId;
      }

      id = R.id.priceBlock;
      Flow priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      id = R.id.rvFeatureAttributes;
      RecyclerView rvFeatureAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureAttributes == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rvIndicator;
      ScrollingPagerIndicator rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.textCreditRate;
      AppCompatTextView textCreditRate = ViewBindings.findChildViewById(rootView, id);
      if (textCreditRate == null) {
        break missingId;
      }

      id = R.id.textDelivery;
      AppCompatTextView textDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.textInCredit;
      AppCompatTextView textInCredit = ViewBindings.findChildViewById(rootView, id);
      if (textInCredit == null) {
        break missingId;
      }

      id = R.id.textOnlineViewing;
      AppCompatTextView textOnlineViewing = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineViewing == null) {
        break missingId;
      }

      id = R.id.textPhoneVerified;
      AppCompatTextView textPhoneVerified = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneVerified == null) {
        break missingId;
      }

      id = R.id.textPhotoVerified;
      AppCompatTextView textPhotoVerified = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoVerified == null) {
        break missingId;
      }

      id = R.id.textPlace;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.textVirtualPlan;
      AppCompatTextView textVirtualPlan = ViewBindings.findChildViewById(rootView, id);
      if (textVirtualPlan == null) {
        break missingId;
      }

      id = R.id.topActions;
      // Found as a plain View like the other included container, because its typed views are
      // reached through the nested binding made from it.
      View topActions = ViewBindings.findChildViewById(rootView, id);
      if (topActions == null) {
        break missingId;
      }
      // The result of ListingTopActionBinding.bind is kept; the raw topActions view is not stored
      // anywhere in this binding.
      ListingTopActionBinding binding_topActions = ListingTopActionBinding.bind(topActions);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup in the sequence, so reaching the return below means every view checked in this
      // block was present.
      id = R.id.viewTopAreaSpace;
      View viewTopAreaSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAreaSpace == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument order must match the
      // constructor's parameter order, because many parameters share the same type and a swap
      // would still compile.
      return new LayoutAdvertBinding((ConstraintLayout) rootView, attributesClickArea, cbFavorite,
          fullReport, guidelineLeft, guidelineRight, imageTypeLabel, inCreditArea, labelBorder,
          binding_listingItemTopBlock, newInStock, newToOrder, priceBlock, rvFeatureAttributes,
          rvImages, rvIndicator, textCreditRate, textDelivery, textInCredit, textOnlineViewing,
          textPhoneVerified, textPhotoVerified, textPlace, textVirtualPlan, binding_topActions,
          tvDescription, tvOldPrice, tvPrice, tvTitle, viewTopAreaSpace);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:type/entry, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced; both inflate overloads
    // pass this exception straight to their callers when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
