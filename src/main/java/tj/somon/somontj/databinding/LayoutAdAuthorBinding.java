/*
 * Declares the data-binding contract for the seller block: seven child views as final fields plus
 * one bindable AuthorViewModel variable. The variable's setter is left abstract for
 * LayoutAdAuthorBindingImpl. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the layout_ad_author resource, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). bind goes through the base class lookup and casts its
 * result.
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
 * Data binding of the seller block: avatar, presence, verified mark, name, membership date, custom fields and the link to the seller's other ads.
 */
public abstract class LayoutAdAuthorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivPresence;

  @NonNull
  public final android.widget.ImageView ivVerified;

  @NonNull
  public final android.widget.TextView tvAllAuthorsAds;

  @NonNull
  public final android.widget.TextView tvAuthorFrom;

  @NonNull
  public final android.widget.TextView tvCustomFields;

  @NonNull
  public final android.widget.TextView tvUserName;

  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel mAuthorViewModel;

  /**
   * _localFieldCount is the number of observer slots the base class reserves; the subclass passes
   * one per observed LiveData.
   */
  protected LayoutAdAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.ImageView ivPresence, android.widget.ImageView ivVerified, android.widget.TextView tvAllAuthorsAds, android.widget.TextView tvAuthorFrom, android.widget.TextView tvCustomFields, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivPresence = ivPresence;
    this.ivVerified = ivVerified;
    this.tvAllAuthorsAds = tvAllAuthorsAds;
    this.tvAuthorFrom = tvAuthorFrom;
    this.tvCustomFields = tvCustomFields;
    this.tvUserName = tvUserName;
  }

  /**
   * Abstract so the implementation can also mark its dirty flags and schedule a rebind when the
   * model changes.
   */
  public abstract void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel getAuthorViewModel() {
    return mAuthorViewModel;
  }

  @NonNull
  public static LayoutAdAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static LayoutAdAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdAuthorBinding>inflateInternal(inflater, R.layout.layout_ad_author, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAdAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is inflated detached, so its layout_ attributes get no parent
    // LayoutParams until the caller adds it somewhere.
    return ViewDataBinding.<LayoutAdAuthorBinding>inflateInternal(inflater, R.layout.layout_ad_author, null, false, component);
  }

  public static LayoutAdAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_ad_author layout (tagged layout/layout_ad_author_0).
   */
  public static LayoutAdAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to construct for the view before this
    // cast.
    return (LayoutAdAuthorBinding)bind(component, view, R.layout.layout_ad_author);
  }
}
