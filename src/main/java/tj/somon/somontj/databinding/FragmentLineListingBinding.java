/*
 * Wraps fragment_line_listing: a FrameLayout root holding a progress bar, a swipe-to-refresh
 * container and a RecyclerView of ads. bind resolves the three views in a fixed order and stops at
 * the first one it cannot find, so a wrapper exists only when every view is present. inflate just
 * produces the root and delegates to bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class FragmentLineListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound from the id refresh_listing, not from an id named refresh.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvAds;

  private FragmentLineListingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.progress = progress;
    this.refresh = refresh;
    this.rvAds = rvAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineListingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root even when a parent is given.
    // Attaching happens afterwards only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_line_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progress;
      // Lookups run progress, then refresh_listing, then rvAds. If progress is found but
      // refresh_listing is not, the break leaves id at refresh_listing, the exception names it,
      // and rvAds is never searched.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_listing;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvAds;
      RecyclerView rvAds = ViewBindings.findChildViewById(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentLineListingBinding((FrameLayout) rootView, progress, refresh, rvAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
