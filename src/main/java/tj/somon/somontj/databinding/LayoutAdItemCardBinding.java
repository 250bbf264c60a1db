/*
 * Holds typed references to the views of an ad card layout whose root is a FrameLayout, including
 * a nested ListingTopActionBinding for the included top action block. inflate builds the view tree
 * and hands its root to bind. bind resolves each required child by id in a fixed order and either
 * returns a complete binding or throws on the first missing view. All fields are final and set
 * once, so a binding always refers to the views it was created from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutAdItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconVerify;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final View labelBorder;

  @NonNull
  public final LinearLayout priceBlock;

  @NonNull
  public final LinearLayout rlItem;

  /**
   * Wraps the included top action layout, so that block's own views are reached through this
   * nested binding rather than directly from the card.
   */
  @NonNull
  public final ListingTopActionBinding topActions;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private LayoutAdItemCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconVerify, @NonNull ImageView ivThumbnail, @NonNull View labelBorder, @NonNull LinearLayout priceBlock, @NonNull LinearLayout rlItem, @NonNull ListingTopActionBinding topActions, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconVerify = iconVerify;
    this.ivThumbnail = ivThumbnail;
    this.labelBorder = labelBorder;
    this.priceBlock = priceBlock;
    this.rlItem = rlItem;
    this.topActions = topActions;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root separately, so parent only supplies layout
   * parameters during inflation. Passing attachToParent true with a null parent fails on
   * parent.addView.
   */
  @NonNull
  public static LayoutAdItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdItemCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each lookup leave with break as soon as a view is missing. id keeps
    // the value that failed, so the error after the block can name it.
    missingId: {
      id = R.id.icon_verify;
      ImageView iconVerify = ViewBindings.findChildViewById(rootView, id);
      if (iconVerify == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.label_border;
      View labelBorder = ViewBindings.findChildViewById(rootView, id);
      if (labelBorder == null) {
        break missingId;
      }

      id = R.id.price_block;
      LinearLayout priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      id = R.id.rl_item;
      LinearLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      // Looked up as a plain View and only then wrapped by ListingTopActionBinding.bind, which
      // resolves the included layout's own views.
      id = R.id.top_actions;
      View topActions = ViewBindings.findChildViewById(rootView, id);
      if (topActions == null) {
        break missingId;
      }
      ListingTopActionBinding binding_topActions = ListingTopActionBinding.bind(topActions);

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

      // The cast assumes the layout's root is a FrameLayout. Binding a different root type throws
      // ClassCastException even when every child id is found.
      return new LayoutAdItemCardBinding((FrameLayout) rootView, iconVerify, ivThumbnail, labelBorder, priceBlock, rlItem, binding_topActions, tvPrice, tvTitle);
    }
    // Reached only after a break. For example, if tv_price is absent, the message ends with
    // id/tv_price from the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
