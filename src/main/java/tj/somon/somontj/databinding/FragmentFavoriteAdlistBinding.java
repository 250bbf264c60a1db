/*
 * Binds fragment_favorite_adlist: a FrameLayout root containing an empty-state LinearLayout, a
 * SwipeRefreshLayout and a RecyclerView of adverts. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and call bind. bind resolves llEmpty, refreshAdItems and rvAds in
 * that order and constructs the holder only when all three exist.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The list of favourite adverts.
 */
public final class FragmentFavoriteAdlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshAdItems;

  @NonNull
  public final RecyclerView rvAds;

  /**
   * Private; only bind calls it, with three views it has already found.
   */
  private FragmentFavoriteAdlistBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty, @NonNull SwipeRefreshLayout refreshAdItems, @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.refreshAdItems = refreshAdItems;
    this.rvAds = rvAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAdlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAdlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply. addView
    // below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_adlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentFavoriteAdlistBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.refreshAdItems;
      SwipeRefreshLayout refreshAdItems = ViewBindings.findChildViewById(rootView, id);
      if (refreshAdItems == null) {
        break missingId;
      }

      // Reached only when llEmpty and refreshAdItems were both found, so a message naming rvAds
      // means only the list was absent.
      id = R.id.rvAds;
      RecyclerView rvAds = ViewBindings.findChildViewById(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentFavoriteAdlistBinding((FrameLayout) rootView, llEmpty, refreshAdItems, rvAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
