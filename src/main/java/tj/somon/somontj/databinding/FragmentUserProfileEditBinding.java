/*
 * Declares the profile editor's views, including five editable rows held as
 * ItemFragmentSettingsEditBinding objects, and three bindable values, with the setters left to the
 * implementing subclass. The subclass fills the rows from the settings, writes the city text and
 * shows or hides the business panel. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind for R.layout.fragment_user_profile_edit and supply the
 * default DataBindingComponent when none is given. The getters return what the last setter stored.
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
 * Data binding of the profile editor: an editable row (item_fragment_settings_edit) per text
 * field, filled from the settings (data) when they are set; the chosen city and district (value);
 * the business fields (isVisible); the contact phone, phones, logo and save button.
 */
public abstract class FragmentUserProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAddPhone;

  @NonNull
  public final android.widget.TextView btnLogo;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.FrameLayout loader;

  @NonNull
  public final android.widget.LinearLayout pnlBusiness;

  /**
   * Holds the row's own binding rather than a bare view, so its label, input type and value are
   * set through that binding; the subclass checks it for null before each use.
   */
  @NonNull
  public final ItemFragmentSettingsEditBinding pnlCompanyName;

  @NonNull
  public final ItemFragmentSettingsEditBinding pnlEmail;

  @NonNull
  public final ItemFragmentSettingsEditBinding pnlLegalName;

  @NonNull
  public final ItemFragmentSettingsEditBinding pnlName;

  @NonNull
  public final ItemFragmentSettingsEditBinding pnlWebsite;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhones;

  @NonNull
  public final android.widget.Spinner spContactPhone;

  @NonNull
  public final android.widget.TextView textCity;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until setData runs; the rows take their values from it only in a pass where its dirty bit
   * is set, and take null while it is null.
   */
  @Bindable
  protected tj.somon.somontj.retrofit.response.UserSettings mData;

  /**
   * A null value is read as false by the subclass, keeping the business panel hidden.
   */
  @Bindable
  protected java.lang.Boolean mIsVisible;

  /**
   * Written straight into textCity; the rows do not depend on it.
   */
  @Bindable
  protected java.lang.String mValue;

  /**
   * Each ItemFragmentSettingsEditBinding argument is already bound to its row, so this constructor
   * only stores references.
   */
  protected FragmentUserProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAddPhone, android.widget.TextView btnLogo, android.widget.Button btnSave, android.widget.ImageView ivLogo, android.widget.FrameLayout loader, android.widget.LinearLayout pnlBusiness, ItemFragmentSettingsEditBinding pnlCompanyName, ItemFragmentSettingsEditBinding pnlEmail, ItemFragmentSettingsEditBinding pnlLegalName, ItemFragmentSettingsEditBinding pnlName, ItemFragmentSettingsEditBinding pnlWebsite, androidx.recyclerview.widget.RecyclerView rvPhones, android.widget.Spinner spContactPhone, android.widget.TextView textCity, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPhone = btnAddPhone;
    this.btnLogo = btnLogo;
    this.btnSave = btnSave;
    this.ivLogo = ivLogo;
    this.loader = loader;
    this.pnlBusiness = pnlBusiness;
    this.pnlCompanyName = pnlCompanyName;
    this.pnlEmail = pnlEmail;
    this.pnlLegalName = pnlLegalName;
    this.pnlName = pnlName;
    this.pnlWebsite = pnlWebsite;
    this.rvPhones = rvPhones;
    this.spContactPhone = spContactPhone;
    this.textCity = textCity;
    this.toolbar = toolbar;
  }

  /**
   * New settings refill the five rows on the next pass but leave their labels, enabled state and
   * input types unchanged.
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
  public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with the given parent and attach flag, and
    // returns the binding created for this layout id.
    return ViewDataBinding.<FragmentUserProfileEditBinding>inflateInternal(inflater, R.layout.fragment_user_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root gets no container layout params, and the caller must add the root to a
    // view tree itself.
    return ViewDataBinding.<FragmentUserProfileEditBinding>inflateInternal(inflater, R.layout.fragment_user_profile_edit, null, false, component);
  }

  public static FragmentUserProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_user_profile_edit layout (tagged layout/fragment_user_profile_edit_0).
   */
  public static FragmentUserProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is built over the views already in the hierarchy, including the five included
    // rows.
    return (FragmentUserProfileEditBinding)bind(component, view, R.layout.fragment_user_profile_edit);
  }
}
