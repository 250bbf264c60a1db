/*
 * Wraps the inflated layout_premium_ad hierarchy in an object holding direct references to its
 * named child views and a nested ListingTopActionBinding, so callers read fields instead of
 * searching the view tree. Callers either call inflate, which inflates the layout and passes the
 * new root to bind, or call bind on a view they already have. bind looks up each id under the root
 * in a fixed order and stops at the first one it cannot find, throwing an exception that names
 * that id's resource. The private constructor runs only when every lookup succeeded, so each
 * stored view was actually found.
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
 * Implements ViewBinding so generic code can reach the root through getRoot. All fields are final
 * and set once in the private constructor, so a binding cannot be repointed after bind returns.
 */
public final class LayoutPremiumAdBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout passed to bind; it is private and exposed only through getRoot,
   * whose covariant return type spares callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMessage;

  @NonNull
  public final ImageView actionPhone;

  @NonNull
  public final ImageView actionWhatsapp;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final LinearLayout contactBlock;

  @NonNull
  public final TextView fullReport;

  /**
   * Guidelines are looked up like any other child, so removing either guideline from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconCompanyLogo;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView newInStock;

  @NonNull
  public final TextView newToOrder;

  @NonNull
  public final Flow priceBlock;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ScrollingPagerIndicator rvIndicator;

  @NonNull
  public final TextView textCredit;

  @NonNull
  public final TextView textDelivery;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOnlineViewing;

  @NonNull
  public final TextView textPerMonth;

  @NonNull
  public final TextView textPhoneVerified;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textVirtualPlan;

  @NonNull
  public final Flow titleBlock;

  /**
   * Holds a binding for the included sub-layout rather than a View; callers reach the included
   * children through that binding.
   */
  @NonNull
  public final ListingTopActionBinding topActions;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so the lookup in bind accepts any view class under this id.
   */
  @NonNull
  public final View viewPremiumLabel;

  /**
   * Private, so a binding can only come from bind, which checked every argument. Parameter order
   * must match the call in bind exactly, because many neighbouring parameters share a type and a
   * swap would still compile.
   */
  private LayoutPremiumAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMessage,
      @NonNull ImageView actionPhone, @NonNull ImageView actionWhatsapp, @NonNull CheckBox cbFavorite,
      @NonNull LinearLayout contactBlock, @NonNull TextView fullReport,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconCompanyLogo, @NonNull LinearLayout llName, @NonNull TextView newInStock,
      @NonNull TextView newToOrder, @NonNull Flow priceBlock, @NonNull RecyclerView rvImages,
      @NonNull ScrollingPagerIndicator rvIndicator, @NonNull TextView textCredit,
      @NonNull TextView textDelivery, @NonNull TextView textName, @NonNull TextView textOnlineViewing,
      @NonNull TextView textPerMonth, @NonNull TextView textPhoneVerified,
      @NonNull TextView textPlace, @NonNull TextView textVirtualPlan, @NonNull Flow titleBlock,
      @NonNull ListingTopActionBinding topActions, @NonNull TextView tvDesc,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull View viewPremiumLabel) {
    this.rootView = rootView;
    this.actionMessage = actionMessage;
    this.actionPhone = actionPhone;
    this.actionWhatsapp = actionWhatsapp;
    this.cbFavorite = cbFavorite;
    this.contactBlock = contactBlock;
    this.fullReport = fullReport;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconCompanyLogo = iconCompanyLogo;
    this.llName = llName;
    this.newInStock = newInStock;
    this.newToOrder = newToOrder;
    this.priceBlock = priceBlock;
    this.rvImages = rvImages;
    this.rvIndicator = rvIndicator;
    this.textCredit = textCredit;
    this.textDelivery = textDelivery;
    this.textName = textName;
    this.textOnlineViewing = textOnlineViewing;
    this.textPerMonth = textPerMonth;
    this.textPhoneVerified = textPhoneVerified;
    this.textPlace = textPlace;
    this.textVirtualPlan = textVirtualPlan;
    this.titleBlock = titleBlock;
    this.topActions = topActions;
    this.tvDesc = tvDesc;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewPremiumLabel = viewPremiumLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and the view is not attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static LayoutPremiumAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutPremiumAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because with attachToRoot false the inflater returns the new
    // root itself, which bind needs, while parent still supplies its layout params. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_premium_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent whenever attachToParent was
    // true.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well. The cast at the end requires that root to be a
   * ConstraintLayout, otherwise ClassCastException is thrown after all lookups pass.
   */
  @NonNull
  public static LayoutPremiumAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed; the throw after the
    // block is reached only through such a break.
    missingId: {
      id = R.id.actionMessage;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // view carries the id.
      ImageView actionMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionMessage == null) {
        break missingId;
      }

      id = R.id.actionPhone;
      ImageView actionPhone = ViewBindings.findChildViewById(rootView, id);
      if (actionPhone == null) {
        break missingId;
      }

      id = R.id.actionWhatsapp;
      ImageView actionWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (actionWhatsapp == null) {
        break missingId;
      }

      id = R.id.cbFavorite;
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.contactBlock;
      LinearLayout contactBlock = ViewBindings.findChildViewById(rootView, id);
      if (contactBlock == null) {
        break missingId;
      }

      id = R.id.fullReport;
      TextView fullReport = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iconCompanyLogo;
      ImageView iconCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.newInStock;
      TextView newInStock = ViewBindings.findChildViewById(rootView, id);
      if (newInStock == null) {
        break missingId;
      }

      id = R.id.newToOrder;
      TextView newToOrder = ViewBindings.findChildViewById(rootView, id);
      if (newToOrder == null) {
        break missingId;
      }

      id = R.id.priceBlock;
      Flow priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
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

      id = R.id.textCredit;
      TextView textCredit = ViewBindings.findChildViewById(rootView, id);
      if (textCredit == null) {
        break missingId;
      }

      id = R.id.textDelivery;
      TextView textDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOnlineViewing;
      TextView textOnlineViewing = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineViewing == null) {
        break missingId;
      }

      id = R.id.textPerMonth;
      TextView textPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (textPerMonth == null) {
        break missingId;
      }

      id = R.id.textPhoneVerified;
      TextView textPhoneVerified = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneVerified == null) {
        break missingId;
      }

      id = R.id.textPlace;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.textVirtualPlan;
      TextView textVirtualPlan = ViewBindings.findChildViewById(rootView, id);
      if (textVirtualPlan == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      Flow titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.topActions;
      View topActions = ViewBindings.findChildViewById(rootView, id);
      if (topActions == null) {
        break missingId;
      }
      // Wraps the included view in its own binding immediately, so the field stores that binding
      // instead of the raw view; tvDesc and the later ids are checked only after this call
      // returns.
      ListingTopActionBinding binding_topActions = ListingTopActionBinding.bind(topActions);

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.viewPremiumLabel;
      View viewPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new LayoutPremiumAdBinding((ConstraintLayout) rootView, actionMessage, actionPhone,
          actionWhatsapp, cbFavorite, contactBlock, fullReport, guidelineLeft, guidelineRight,
          iconCompanyLogo, llName, newInStock, newToOrder, priceBlock, rvImages, rvIndicator,
          textCredit, textDelivery, textName, textOnlineViewing, textPerMonth, textPhoneVerified,
          textPlace, textVirtualPlan, titleBlock, binding_topActions, tvDesc, tvOldPrice, tvPrice,
          tvTitle, viewPremiumLabel);
    }
    // Example: if tvOldPrice is absent, every earlier lookup succeeds, id holds R.id.tvOldPrice
    // here, and getResourceName yields its full package:type/entry name for the message; tvPrice
    // and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time instead of later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
