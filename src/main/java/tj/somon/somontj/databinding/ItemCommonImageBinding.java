package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The layout is one ShapeableImageView with no child fields; getRoot is the only access to it.
 */
public final class ItemCommonImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  private ItemCommonImageBinding(@NonNull ShapeableImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new ItemCommonImageBinding((ShapeableImageView) rootView);
  }
}
