/*
 * Binds the premium advert placeholder layout. inflate() builds
 * R.layout.layout_premium_ad_item_shimmer, and bind() collects six placeholder shapes by id under
 * a ShimmerFrameLayout root. Every child is a ShapeableImageView, including those named after a
 * favourite toggle, an image list and text lines. Each can therefore be reshaped or restyled but
 * holds no content of its own. A binding is built only when all six are found.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import tj.somon.somontj.R;

public final class LayoutPremiumAdItemShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShapeableImageView cbFavorite;

  @NonNull
  public final ShapeableImageView description;

  @NonNull
  public final ShapeableImageView description2;

  @NonNull
  public final ShapeableImageView description3;

  /**
   * Typed ShapeableImageView, so it takes no adapter; it is one shape like the others.
   */
  @NonNull
  public final ShapeableImageView rvImages;

  @NonNull
  public final ShapeableImageView title;

  private LayoutPremiumAdItemShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShapeableImageView cbFavorite, @NonNull ShapeableImageView description, @NonNull ShapeableImageView description2, @NonNull ShapeableImageView description3, @NonNull ShapeableImageView rvImages, @NonNull ShapeableImageView title) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.description = description;
    this.description2 = description2;
    this.description3 = description3;
    this.rvImages = rvImages;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumAdItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumAdItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when requested.
    View root = inflater.inflate(R.layout.layout_premium_ad_item_shimmer, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumAdItemShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order cb_favorite, description, description2, description3, rv_images, title;
    // the first absent one is the one reported.
    missingId: {
      id = R.id.cb_favorite;
      ShapeableImageView cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.description;
      ShapeableImageView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      ShapeableImageView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      ShapeableImageView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.rv_images;
      ShapeableImageView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeableImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not the com.facebook.shimmer ShimmerFrameLayout,
      // even though all children were found.
      return new LayoutPremiumAdItemShimmerBinding((ShimmerFrameLayout) rootView, cbFavorite, description, description2, description3, rvImages, title);
    }
    // getResourceName yields the full name of the id, so the message identifies the view without
    // the caller having to look up a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
