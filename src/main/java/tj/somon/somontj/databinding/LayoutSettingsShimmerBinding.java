/*
 * Wraps the settings shimmer layout. inflate() builds R.layout.layout_settings_shimmer, and bind()
 * casts the root without looking up any children. The same object is returned by getRoot() and
 * held in settingsShimmer.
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
 * Binds layout_settings_shimmer, the placeholder rows shown while the settings load. The root is
 * the shimmer itself.
 */
public final class LayoutSettingsShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as rootView; both names reach the one ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerFrameLayout settingsShimmer;

  private LayoutSettingsShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout settingsShimmer) {
    this.rootView = rootView;
    this.settingsShimmer = settingsShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag check, so bind() gets the shimmer root.
    View root = inflater.inflate(R.layout.layout_settings_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsShimmerBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is any other type.
    ShimmerFrameLayout settingsShimmer = (ShimmerFrameLayout) rootView;
    return new LayoutSettingsShimmerBinding((ShimmerFrameLayout) rootView, settingsShimmer);
  }
}
