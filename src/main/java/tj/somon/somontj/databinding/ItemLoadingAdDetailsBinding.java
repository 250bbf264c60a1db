/*
 * Declares the data-binding type for the ad-details loading layout and exposes its ProgressBar,
 * while a concrete subclass does the binding work. Every static factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.item_loading_ad_details, and
 * the data binding library chooses the implementation for that layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so all paths share one route.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tj.somon.somontj.R;

/**
 * Data binding of the placeholder shown while an advert loads.
 */
public abstract class ItemLoadingAdDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Called by the subclass, which has already resolved progressBar from the inflated view tree.
   * The local field count goes to ViewDataBinding unchanged.
   */
  protected ItemLoadingAdDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemLoadingAdDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static ItemLoadingAdDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, inflation and attaching are both left to
    // inflateInternal, which receives root and attachToRoot as given.
    return ViewDataBinding.<ItemLoadingAdDetailsBinding>inflateInternal(inflater, R.layout.item_loading_ad_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadingAdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLoadingAdDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLoadingAdDetailsBinding>inflateInternal(inflater, R.layout.item_loading_ad_details, null, false, component);
  }

  public static ItemLoadingAdDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_loading_ad_details layout (tagged layout/item_loading_ad_details_0).
   */
  public static ItemLoadingAdDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns the binding registered for this layout id.
    return (ItemLoadingAdDetailsBinding)bind(component, view, R.layout.item_loading_ad_details);
  }
}
