/*
 * Declares the data binding for fragment_profile: typed references to its child views and the
 * included content binding, plus three @Bindable variables whose setters are abstract. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind. Each substitutes DataBindingUtil's default component when none is passed
 * and casts the result to this type. Getters only return what the subclass's setters last stored,
 * so each is null until its setter runs.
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
 * Data binding of the profile screen: a toolbar, the edit button and the profile content
 * (fragment_user_profile), to which the variables are passed on.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnEdit;

  /**
   * Built by the implementation from the view with id content, so its type follows the included
   * layout, not a widget class.
   */
  @NonNull
  public final FragmentUserProfileBinding content;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written only by the subclass setters; the BR ids data, isVisible and value that setVariable
   * matches correspond to these three fields.
   */
  @Bindable
  protected tj.somon.somontj.retrofit.response.UserSettings mData;

  @Bindable
  protected java.lang.Boolean mIsVisible;

  @Bindable
  protected java.lang.String mValue;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnEdit, FragmentUserProfileBinding content, android.widget.ProgressBar pbLoading, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.content = content;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
  }

  /**
   * Implemented in FragmentProfileBindingImpl, which stores the value, sets a dirty bit and
   * requests a rebind.
   */
  public abstract void setData(@Nullable tj.somon.somontj.retrofit.response.UserSettings data);

  @Nullable
  public tj.somon.somontj.retrofit.response.UserSettings getData() {
    return mData;
  }

  public abstract void setIsVisible(@Nullable java.lang.Boolean isVisible);

  @Nullable
  public java.lang.Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setValue(@Nullable java.lang.String value);

  @Nullable
  public java.lang.String getValue() {
    return mValue;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component. attachToRoot is
    // passed through to inflateInternal rather than handled with addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root is created without parent layout parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_profile layout (tagged layout/fragment_profile_0).
   */
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
