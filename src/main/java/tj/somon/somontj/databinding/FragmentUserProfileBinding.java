/*
 * Declares the profile screen's view fields and three bindable values (settings, city and district
 * text, business visibility), and leaves their setters to the implementing subclass, which turns
 * them into view updates. The static inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind for R.layout.fragment_user_profile, which build the concrete binding for
 * that layout. The shorter overloads only supply the default DataBindingComponent, or a null
 * parent and no attaching. The getters return whatever the last setter stored and never read the
 * views.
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
 * Data binding of the profile's content: the user's settings (data), the name of the chosen
 * city and district (value), and whether the business fields show (isVisible).
 */
public abstract class FragmentUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.LinearLayout pnlBusiness;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhones;

  @NonNull
  public final android.widget.TextView textCity;

  @NonNull
  public final android.widget.TextView textCompanyName;

  @NonNull
  public final android.widget.TextView textContactPhone;

  @NonNull
  public final android.widget.TextView textEmail;

  @NonNull
  public final android.widget.TextView textLegalName;

  @NonNull
  public final android.widget.TextView textName;

  @NonNull
  public final android.widget.TextView textWebsite;

  /**
   * Null until setData runs; readers must handle a null settings object, and the subclass then
   * writes null into every text field.
   */
  @Bindable
  protected tj.somon.somontj.retrofit.response.UserSettings mData;

  /**
   * Boxed, so it can be null; the subclass unboxes null as false, which keeps the business panel
   * hidden.
   */
  @Bindable
  protected java.lang.Boolean mIsVisible;

  /**
   * Shown as-is in the city text; null is passed straight to that view.
   */
  @Bindable
  protected java.lang.String mValue;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes 0
   * because none of the three values is observed for changes.
   */
  protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLogo, android.widget.LinearLayout pnlBusiness, androidx.recyclerview.widget.RecyclerView rvPhones, android.widget.TextView textCity, android.widget.TextView textCompanyName, android.widget.TextView textContactPhone, android.widget.TextView textEmail, android.widget.TextView textLegalName, android.widget.TextView textName, android.widget.TextView textWebsite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.pnlBusiness = pnlBusiness;
    this.rvPhones = rvPhones;
    this.textCity = textCity;
    this.textCompanyName = textCompanyName;
    this.textContactPhone = textContactPhone;
    this.textEmail = textEmail;
    this.textLegalName = textLegalName;
    this.textName = textName;
    this.textWebsite = textWebsite;
  }

  /**
   * Implementations store the value, mark its dirty bit and schedule a rebind, so the views change
   * on the next binding pass, not during this call.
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
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component last registered with
    // setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root gets no layout params from a container, and the caller
    // must add it to a view tree itself.
    return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, null, false, component);
  }

  public static FragmentUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_user_profile layout (tagged layout/fragment_user_profile_0).
   */
  public static FragmentUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is built over the existing view hierarchy, so its view fields refer to views
    // already in that hierarchy rather than new ones.
    return (FragmentUserProfileBinding)bind(component, view, R.layout.fragment_user_profile);
  }
}
