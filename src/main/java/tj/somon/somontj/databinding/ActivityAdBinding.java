/*
 * Declares the typed handle on the advert page layout: final references to its app bar, scroll
 * body, bottom anchor and toolbar, the two included sub-bindings, and two bindable view-model
 * slots. The slots are read through getters here but written only through abstract setters, so the
 * subclass decides how a new value marks the binding dirty and triggers a rebind. Callers get an
 * instance from inflate, which builds R.layout.activity_ad, or from bind, which wraps a root that
 * is already inflated. The overloads without a component fall back to DataBindingUtil's default
 * component.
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
 * Data binding of the advert page: toolbar, the scrolling body (content_ad), the loading placeholder and the bottom anchor of the quick actions.
 */
public abstract class ActivityAdBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final tj.somon.somontj.databinding.ContentAdBinding contentAdLayout;

  @NonNull
  public final android.widget.FrameLayout floatAnchor;

  @NonNull
  public final tj.somon.somontj.databinding.ItemLoadingAdDetailsBinding loadingLayout;

  @NonNull
  public final tj.somon.somontj.ui.detail.FloatingButtonScroll nsvAdvert;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Protected so the subclass setter can write it; the getter below returns whatever was last set,
   * which is null until then.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AdsViewModel mActivityViewModel;

  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel mAuthorViewModel;

  /**
   * _localFieldCount tells the base class how many observable values it must track for this
   * layout; the subclass passes one.
   */
  protected ActivityAdBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, tj.somon.somontj.databinding.ContentAdBinding contentAdLayout, android.widget.FrameLayout floatAnchor, tj.somon.somontj.databinding.ItemLoadingAdDetailsBinding loadingLayout, tj.somon.somontj.ui.detail.FloatingButtonScroll nsvAdvert, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentAdLayout = contentAdLayout;
    this.floatAnchor = floatAnchor;
    this.loadingLayout = loadingLayout;
    this.nsvAdvert = nsvAdvert;
    this.toolbar = toolbar;
  }

  public abstract void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AdsViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel getAuthorViewModel() {
    return mAuthorViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root, and root also supplies its layout
   * parameters.
   */
  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and has no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, null, false, component);
  }

  public static ActivityAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_ad layout (tagged layout/activity_ad_0).
   */
  public static ActivityAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_ad.
    return (ActivityAdBinding)bind(component, view, R.layout.activity_ad);
  }
}
