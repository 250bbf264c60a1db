/*
 * inflate builds the tree from loading_recommendation_card_item, whose name differs from the class
 * name, and hands the root to bind. bind needs one child, the ShimmerFrameLayout under
 * container_shimmer, and pairs it with the FrameLayout root. Without that child, bind throws a
 * NullPointerException naming the id.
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
 * Binds loading_recommendation_card_item: a recommendation card placeholder under a shimmer.
 */
public final class LayoutLoadingRecommendationItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * It is found by the same container_shimmer id that the advert loading card uses, so code
   * reading either binding finds a shimmer under that id.
   */
  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  private LayoutLoadingRecommendationItemCardBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout containerShimmer) {
    this.rootView = rootView;
    this.containerShimmer = containerShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingRecommendationItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingRecommendationItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout parameters only. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_recommendation_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingRecommendationItemCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_shimmer;
      ShimmerFrameLayout containerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (containerShimmer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      return new LayoutLoadingRecommendationItemCardBinding((FrameLayout) rootView, containerShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
