/*
 * Inflates or wraps the photo_item layout and exposes its FrameLayout root plus three children:
 * the fl_remove_btn frame and two ImageViews. Every inflate call funnels into bind, the one place
 * the ids are checked, so a binding only exists once all three were found.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.photo_item that the code reads.
 */
public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRemoveBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivRemove;

  private PhotoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRemoveBtn, @NonNull ImageView image, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.flRemoveBtn = flRemoveBtn;
    this.image = image;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attach; the caller adds the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build matching layout params; attaching happens below
    // so the result is the layout root, not parent.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fl_remove_btn;
      FrameLayout flRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      return new PhotoItemBinding((FrameLayout) rootView, flRemoveBtn, image, ivRemove);
    }
    // Reached only through a break, when id still holds the lookup that failed; getResourceName
    // turns it into text of the form package:id/iv_remove for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
