/*
 * Holds the views of the activity_my_ads layout under a CoordinatorLayout root: a progress bar, a
 * TabLayout, a toolbar and a ViewPager. The inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind fetches the four views by id in a fixed order
 * and fails with a NullPointerException on the first absent one, so a returned binding has every
 * field non-null.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tj.somon.somontj.R;

/**
 * The cabinet of the user's own adverts: the status tabs over their pages.
 */
public final class ActivityMyAdsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyAdsBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar progress, @NonNull TabLayout tablayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.progress = progress;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false only takes layout params from parent. The explicit addView
    // then attaches the root, and throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_my_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ActivityMyAdsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the code that
    // reports the id.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMyAdsBinding((CoordinatorLayout) rootView, progress, tablayout, toolbar, viewpager);
    }
    // Example: if toolbar were absent, the first two lookups pass and id still holds R.id.toolbar,
    // so the message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
