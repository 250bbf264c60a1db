/*
 * Wraps the inflated fragment_personal_ad_list layout, whose root is a FrameLayout holding a
 * button, the llEmpty group, a progress bar, a SwipeRefreshLayout and a RecyclerView. bind
 * resolves these five views by id, in that order, and constructs the binding only when all are
 * present. The inflate overloads just inflate the layout, attach it when asked, and call bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * One tab of the user's own adverts.
 */
public final class FragmentPersonalAdListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCreateAd;

  /**
   * These ids are camel case, such as R.id.llEmpty and R.id.btnCreateAd, unlike the snake_case ids
   * of the other layouts here.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvAds;

  private FragmentPersonalAdListBinding(@NonNull FrameLayout rootView, @NonNull Button btnCreateAd, @NonNull LinearLayout llEmpty, @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.btnCreateAd = btnCreateAd;
    this.llEmpty = llEmpty;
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
  public static FragmentPersonalAdListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes of the root element and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_ad_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentPersonalAdListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.btnCreateAd;
      Button btnCreateAd = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAd == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      // The id name progress also appears in fragment_notifications, where it marks an include.
      // Here the found view must be a ProgressBar, or the assignment throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvAds;
      RecyclerView rvAds = ViewBindings.findChildViewById(rootView, id);
      if (rvAds == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a FrameLayout for the cast.
      return new FragmentPersonalAdListBinding((FrameLayout) rootView, btnCreateAd, llEmpty, progress, refresh, rvAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
