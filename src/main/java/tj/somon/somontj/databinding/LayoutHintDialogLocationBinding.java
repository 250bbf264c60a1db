/*
 * Binds a location hint dialog layout. bind finds five required children (a close icon, an arrow,
 * an image, and title and description texts) and passes them with the ConstraintLayout root to a
 * private constructor that only stores them. A missing child stops binding with a
 * NullPointerException that names that child's resource id, so a returned object never holds a
 * null view.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutHintDialogLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView hintArrow;

  @NonNull
  public final TextView hintDesc;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintTitle;

  private LayoutHintDialogLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView hintArrow, @NonNull TextView hintDesc,
      @NonNull ImageView hintImg, @NonNull TextView hintTitle) {
    this.rootView = rootView;
    this.close = close;
    this.hintArrow = hintArrow;
    this.hintDesc = hintDesc;
    this.hintImg = hintImg;
    this.hintTitle = hintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks close, hint_arrow, hint_desc, hint_img and hint_title in that order. If hint_desc is
   * absent, the third check breaks out with id equal to R.id.hint_desc, and hint_img and
   * hint_title are never looked up.
   */
  @NonNull
  public static LayoutHintDialogLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.hint_arrow;
      ImageView hintArrow = ViewBindings.findChildViewById(rootView, id);
      if (hintArrow == null) {
        break missingId;
      }

      id = R.id.hint_desc;
      TextView hintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hintDesc == null) {
        break missingId;
      }

      id = R.id.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.hint_title;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutHintDialogLocationBinding((ConstraintLayout) rootView, close, hintArrow,
          hintDesc, hintImg, hintTitle);
    }
    // id still holds the child that was not found; it is resolved here to its resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
