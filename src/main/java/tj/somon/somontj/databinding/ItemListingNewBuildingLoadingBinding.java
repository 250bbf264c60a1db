/*
 * Binds a loading placeholder: a FrameLayout root holding one ShimmerFrameLayout. inflate passes
 * the new root to bind, which looks up container_shimmer and wraps both views. When that child is
 * absent, bind throws a NullPointerException naming its resource, so callers never get a binding
 * with a null shimmer container.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import tj.somon.somontj.R;

/**
 * Binds item_listing_new_building_loading: the shimmering placeholder of a listing card.
 */
public final class ItemListingNewBuildingLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The shimmer container is a separate child, so getRoot and containerShimmer are different
   * views. Code that needs the ShimmerFrameLayout must use this field rather than getRoot.
   */
  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  private ItemListingNewBuildingLoadingBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout containerShimmer) {
    this.rootView = rootView;
    this.containerShimmer = containerShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingNewBuildingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingNewBuildingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added with addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_listing_new_building_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingNewBuildingLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_shimmer;
      ShimmerFrameLayout containerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (containerShimmer == null) {
        break missingId;
      }

      return new ItemListingNewBuildingLoadingBinding((FrameLayout) rootView, containerShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
