/*
 * Wraps the ad-feature screen layout. inflate builds R.layout.fragment_ad_feature, and bind
 * resolves five children below the FrameLayout root: the next button, two LinearLayout containers,
 * a progress bar and a NestedScrollView. Lookups run in a fixed order, and the first missing id
 * ends bind with a NullPointerException that names it. The holder is created only when all five
 * are found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_ad_feature that the code reads.
 */
public final class FragmentAdFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final LinearLayout llActiveComponent;

  @NonNull
  public final LinearLayout llEditComponents;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so every instance comes from bind with all fields non-null.
   */
  private FragmentAdFeatureBinding(@NonNull FrameLayout rootView, @NonNull Button btnNextAction, @NonNull LinearLayout llActiveComponent, @NonNull LinearLayout llEditComponents, @NonNull ProgressBar progressLoader, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnNextAction = btnNextAction;
    this.llActiveComponent = llActiveComponent;
    this.llEditComponents = llEditComponents;
    this.progressLoader = progressLoader;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ad_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating means a layout lacking any id fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentAdFeatureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    // Breaking out skips the constructor and carries the missing id in id.
    missingId: {
      id = R.id.btn_next_action;
      // The search covers the root's descendants but not the root itself; btn_next_action is
      // checked first, so when several views are missing the message names it.
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.ll_active_component;
      LinearLayout llActiveComponent = ViewBindings.findChildViewById(rootView, id);
      if (llActiveComponent == null) {
        break missingId;
      }

      id = R.id.ll_edit_components;
      LinearLayout llEditComponents = ViewBindings.findChildViewById(rootView, id);
      if (llEditComponents == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other type throws ClassCastException.
      return new FragmentAdFeatureBinding((FrameLayout) rootView, btnNextAction, llActiveComponent, llEditComponents, progressLoader, scrollView);
    }
    // The message carries the package:type/name of the missing id, for example ending in
    // id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
