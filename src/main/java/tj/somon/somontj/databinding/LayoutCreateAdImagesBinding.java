/*
 * Binds layout_create_ad_images, a LinearLayout root that holds a photo panel, a check-mark image,
 * a title and a RecyclerView for images. inflate creates the view tree and passes its root to
 * bind. bind searches for the four children in a fixed order and builds the binding from them, or
 * throws naming the first one it cannot find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.layout_create_ad_images that the code reads.
 */
public final class LayoutCreateAdImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhotoCheckMark;

  /**
   * This panel is found by its own id beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout pnlPhoto;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvAdPhotoTitle;

  private LayoutCreateAdImagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhotoCheckMark, @NonNull LinearLayout pnlPhoto, @NonNull RecyclerView rvImages, @NonNull TextView tvAdPhotoTitle) {
    this.rootView = rootView;
    this.ivPhotoCheckMark = ivPhotoCheckMark;
    this.pnlPhoto = pnlPhoto;
    this.rvImages = rvImages;
    this.tvAdPhotoTitle = tvAdPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateAdImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateAdImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters during inflation. Attaching is done next, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_create_ad_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateAdImagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivPhotoCheckMark;
      ImageView ivPhotoCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCheckMark == null) {
        break missingId;
      }

      id = R.id.pnlPhoto;
      LinearLayout pnlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pnlPhoto == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvAdPhotoTitle;
      TextView tvAdPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPhotoTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views.
      return new LayoutCreateAdImagesBinding((LinearLayout) rootView, ivPhotoCheckMark, pnlPhoto, rvImages, tvAdPhotoTitle);
    }
    // Example: if rvImages is absent, id holds R.id.rvImages and tvAdPhotoTitle is never looked
    // up. getResourceName turns the id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
