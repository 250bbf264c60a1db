/*
 * Wraps a loading placeholder whose root is a ShimmerFrameLayout and exposes no child views.
 * inflate builds it, and bind only checks the root and casts it, so getRoot is the only way to
 * reach the view.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_feature_loading: a shimmering placeholder row.
 */
public final class ItemNewBuildingFeatureLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ItemNewBuildingFeatureLoadingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingFeatureLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingFeatureLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_building_feature_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingFeatureLoadingBinding bind(@NonNull View rootView) {
    // No child lookup happens, so this null check is the only validation; the exception message is
    // just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with ClassCastException.
    return new ItemNewBuildingFeatureLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
