/*
 * Ties one grid cell for a vacancy advert to typed references of its child views, so callers reach
 * the favourite checkbox, logo images, labels and the price and title texts without doing their
 * own lookups. The static bind method is the only way to get an instance. It checks each required
 * child in turn, then hands all of them to the private constructor, which only stores them. A
 * finished object therefore always holds every view, and getRoot gives back the ConstraintLayout
 * that the lookups started from.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import tj.somon.somontj.R;

/**
 * Instances are immutable: every field is final and is set once by the constructor.
 */
public final class LayoutGridVacancyAdvertBinding implements ViewBinding {
  /**
   * This is the root passed to bind. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final SimpleDraweeView imageLogo;

  @NonNull
  public final FrameLayout imageLogoArea;

  @NonNull
  public final SimpleDraweeView imagePlaceholder;

  @NonNull
  public final ImageView imageTypeLabel;

  @NonNull
  public final View labelBorder;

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

  /**
   * Private so that every instance passes through the null checks in bind. It stores its arguments
   * without checking them again.
   */
  private LayoutGridVacancyAdvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFavorite, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull SimpleDraweeView imageLogo,
      @NonNull FrameLayout imageLogoArea, @NonNull SimpleDraweeView imagePlaceholder,
      @NonNull ImageView imageTypeLabel, @NonNull View labelBorder, @NonNull TextView textIsViewed,
      @NonNull TextView textPlace, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageLogo = imageLogo;
    this.imageLogoArea = imageLogoArea;
    this.imagePlaceholder = imagePlaceholder;
    this.imageTypeLabel = imageTypeLabel;
    this.labelBorder = labelBorder;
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
   * Looks up thirteen children by resource id in a fixed order and stops at the first one that is
   * not found. For example, if cb_favorite and both guidelines are present but image_logo is
   * missing, the fourth check breaks out with id still equal to R.id.image_logo. That id is then
   * named in the exception, and the later children are never looked up.
   */
  @NonNull
  public static LayoutGridVacancyAdvertBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still names the failing view after a break.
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

      id = R.id.image_logo;
      SimpleDraweeView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_logo_area;
      FrameLayout imageLogoArea = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoArea == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      SimpleDraweeView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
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

      // Reached only when every lookup succeeds. The cast assumes the root is itself a
      // ConstraintLayout; any other root type fails here with a ClassCastException rather than the
      // missing-view error.
      return new LayoutGridVacancyAdvertBinding((ConstraintLayout) rootView, cbFavorite,
          guidelineLeft, guidelineRight, imageLogo, imageLogoArea, imagePlaceholder, imageTypeLabel,
          labelBorder, textIsViewed, textPlace, tvOldPrice, tvPrice, tvTitle);
    }
    // Turns the numeric id into its resource name for the message. The method ends by throwing, so
    // a layout where only some children were found never yields a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
