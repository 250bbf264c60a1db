/*
 * Binds layout_grid_advert, a ConstraintLayout advert tile holding images, several texts, a
 * favourite checkbox, a label list and a visibility Group. inflate builds the tree and passes the
 * root to bind, which looks up twelve children in a fixed order. The binding is returned only when
 * every lookup succeeds. The first absent child ends bind with a NullPointerException naming its
 * id.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import tj.somon.somontj.R;

public final class LayoutGridAdvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  /**
   * image and imageLogo share the SimpleDraweeView type and are told apart only by their ids,
   * image and image_logo.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView imageLogo;

  @NonNull
  public final ImageView imageTypeLabel;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references, and
   * it draws nothing of its own.
   */
  @NonNull
  public final Group inCreditGroup;

  /**
   * This is typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View labelBorder;

  @NonNull
  public final RecyclerView rvLabelList;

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

  private LayoutGridAdvertBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFavorite, @NonNull SimpleDraweeView image, @NonNull SimpleDraweeView imageLogo, @NonNull ImageView imageTypeLabel, @NonNull Group inCreditGroup, @NonNull View labelBorder, @NonNull RecyclerView rvLabelList, @NonNull TextView textIsViewed, @NonNull TextView textPlace, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.image = image;
    this.imageLogo = imageLogo;
    this.imageTypeLabel = imageTypeLabel;
    this.inCreditGroup = inCreditGroup;
    this.labelBorder = labelBorder;
    this.rvLabelList = rvLabelList;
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

  @NonNull
  public static LayoutGridAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent lends layout parameters only. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_grid_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridAdvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in alphabetical order of the ids, and that order decides which id is
      // reported when several are absent.
      id = R.id.cb_favorite;
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_logo;
      SimpleDraweeView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_type_label;
      ImageView imageTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeLabel == null) {
        break missingId;
      }

      id = R.id.in_credit_group;
      // A Group is still a View, so findChildViewById returns it like any other widget.
      Group inCreditGroup = ViewBindings.findChildViewById(rootView, id);
      if (inCreditGroup == null) {
        break missingId;
      }

      id = R.id.label_border;
      View labelBorder = ViewBindings.findChildViewById(rootView, id);
      if (labelBorder == null) {
        break missingId;
      }

      id = R.id.rv_label_list;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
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

      // This is reached only after all twelve lookups returned non-null. The root is cast to
      // ConstraintLayout, which throws ClassCastException for another root type.
      return new LayoutGridAdvertBinding((ConstraintLayout) rootView, cbFavorite, image, imageLogo, imageTypeLabel, inCreditGroup, labelBorder, rvLabelList, textIsViewed, textPlace, tvOldPrice, tvPrice, tvTitle);
    }
    // Example: if both text_place and tv_price are absent, the block breaks at text_place, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
