/*
 * Wraps the inflated fragment_ad_select_categories layout: a categories RecyclerView, a progress
 * bar and two included layouts, each wrapped in its own binding. bind finds the four children in
 * order. For each included one, it finds the include's root view and passes it to that layout's
 * binding class, so both nested bindings are built before this one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_ad_select_categories that the code reads.
 */
public final class FragmentAdSelectCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView adCategories;

  @NonNull
  public final ProgressBar loader;

  /**
   * Binding of the included view with id loading, built by LayoutProgressBinding.bind from that
   * view.
   */
  @NonNull
  public final LayoutProgressBinding loading;

  @NonNull
  public final LayoutRetryBlockBinding retryBlock;

  private FragmentAdSelectCategoriesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView adCategories, @NonNull ProgressBar loader, @NonNull LayoutProgressBinding loading, @NonNull LayoutRetryBlockBinding retryBlock) {
    this.rootView = rootView;
    this.adCategories = adCategories;
    this.loader = loader;
    this.loading = loading;
    this.retryBlock = retryBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_select_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdSelectCategoriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ad_categories;
      RecyclerView adCategories = ViewBindings.findChildViewById(rootView, id);
      if (adCategories == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding below.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // No exception handling surrounds this call, so anything thrown by
      // LayoutProgressBinding.bind leaves this method before retry_block is looked up.
      LayoutProgressBinding loadingBinding = LayoutProgressBinding.bind(loading);

      id = R.id.retry_block;
      View retryBlock = ViewBindings.findChildViewById(rootView, id);
      if (retryBlock == null) {
        break missingId;
      }
      LayoutRetryBlockBinding retryBlockBinding = LayoutRetryBlockBinding.bind(retryBlock);

      return new FragmentAdSelectCategoriesBinding((FrameLayout) rootView, adCategories, loader, loadingBinding, retryBlockBinding);
    }
    // Example: with ad_categories, loader and loading found but retry_block absent, id is
    // R.id.retry_block and the message names it. Failures inside a nested bind do not pass through
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
