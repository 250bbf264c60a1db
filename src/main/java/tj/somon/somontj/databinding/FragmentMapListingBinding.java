/*
 * Binds the map listing layout: a FrameLayout root holding a progress bar and a LiteAdCardView for
 * the chosen ad. inflate inflates detached, optionally adds the root to the parent, and hands it
 * to bind. bind looks up progress first and selected_ad second, and throws on the first one that
 * is absent.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.LiteAdCardView;

import tj.somon.somontj.R;

public final class FragmentMapListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LiteAdCardView selectedAd;

  private FragmentMapListingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull LiteAdCardView selectedAd) {
    this.rootView = rootView;
    this.progress = progress;
    this.selectedAd = selectedAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_map_listing, parent, false);
    if (attachToParent) {
      // The view is attached only when asked; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the block by break skips the return and falls through to the exception that names
    // the missing view.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selected_ad;
      // The lookup returns the view as LiteAdCardView; a view with this id of another class fails
      // that cast.
      LiteAdCardView selectedAd = ViewBindings.findChildViewById(rootView, id);
      if (selectedAd == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root fails this cast.
      return new FragmentMapListingBinding((FrameLayout) rootView, progress, selectedAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing id; for example, if only selected_ad is absent, the
    // resource name of R.id.selected_ad is appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
