/*
 * Wraps an inflated layout so callers reach its fourteen named child views through final fields
 * instead of repeated id lookups. inflate builds the view tree from
 * layout_publish_grid_vacancy_advert and hands it to bind; bind can also take a tree built
 * elsewhere. bind looks up each child by id in a fixed order and stops at the first absent one,
 * throwing with that id's name. If every child is found, it passes them all to the private
 * constructor.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import tj.somon.somontj.R;

/**
 * The constructor is private and only bind calls it, so every instance comes from bind and all its
 * fields are non-null.
 */
public final class LayoutPublishGridVacancyAdvertBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLeft;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineRight;

  @NonNull
  public final FrameLayout imageArea;

  @NonNull
  public final SimpleDraweeView imageLogo;

  @NonNull
  public final SimpleDraweeView imageStub;

  @NonNull
  public final ImageView imageTypeLabel;

  @NonNull
  public final View labelBorder;

  @NonNull
  public final Flow priceBlock;

  @NonNull
  public final TextView textIsViewed;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private LayoutPublishGridVacancyAdvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFavorite, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull FrameLayout imageArea,
      @NonNull SimpleDraweeView imageLogo, @NonNull SimpleDraweeView imageStub,
      @NonNull ImageView imageTypeLabel, @NonNull View labelBorder, @NonNull Flow priceBlock,
      @NonNull TextView textIsViewed, @NonNull TextView textPlace, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageArea = imageArea;
    this.imageLogo = imageLogo;
    this.imageStub = imageStub;
    this.imageTypeLabel = imageTypeLabel;
    this.labelBorder = labelBorder;
    this.priceBlock = priceBlock;
    this.textIsViewed = textIsViewed;
    this.textPlace = textPlace;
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
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static LayoutPublishGridVacancyAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off the inflater returns the layout's own root, which bind must cast, rather
    // than parent; parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.layout_publish_grid_vacancy_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all fourteen ids: a root of another type fails at the
   * cast below with ClassCastException, and a missing child fails with NullPointerException.
   */
  @NonNull
  public static LayoutPublishGridVacancyAdvertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw with id still set to the failed lookup; if
    // cb_favorite is found but guideline_left is not, the message names guideline_left and no
    // later id is checked.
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

      id = R.id.image_area;
      FrameLayout imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.image_logo;
      SimpleDraweeView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_stub;
      SimpleDraweeView imageStub = ViewBindings.findChildViewById(rootView, id);
      if (imageStub == null) {
        break missingId;
      }

      id = R.id.image_type_label;
      ImageView imageTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeLabel == null) {
        break missingId;
      }

      id = R.id.label_border;
      View labelBorder = ViewBindings.findChildViewById(rootView, id);
      if (labelBorder == null) {
        break missingId;
      }

      id = R.id.price_block;
      Flow priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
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

      // Reached only when all fourteen lookups returned views.
      return new LayoutPublishGridVacancyAdvertBinding((ConstraintLayout) rootView, cbFavorite,
          guidelineLeft, guidelineRight, imageArea, imageLogo, imageStub, imageTypeLabel, labelBorder,
          priceBlock, textIsViewed, textPlace, tvOldPrice, tvPrice, tvTitle);
    }
    // getResourceName turns the integer id into its package-qualified name, ending in id/ plus the
    // entry, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
