/*
 * Declares the data-binding base for fragment_log_in_create_pin_code: four required views as final
 * fields and a bindable LogInVerifyViewModel slot. setModel is left abstract for the subclass that
 * performs the updates. Every static inflate and bind overload reaches ViewDataBinding's
 * inflateInternal or bind with this layout id, using DataBindingUtil's default component when none
 * is given.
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
 * Data binding of the first step of creating a PIN code: the new PIN and its error (model).
 */
public abstract class FragmentLogInCreatePinCodeBinding extends ViewDataBinding {
  @NonNull
  public final com.poovam.pinedittextfield.PinField pinCode;

  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Set by the subclass's setModel and read back by getModel; null until a model is supplied.
   */
  @Bindable
  protected tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel mModel;

  /**
   * The subclass passes 1 as _localFieldCount, the single LiveData slot it observes for the error
   * text.
   */
  protected FragmentLogInCreatePinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.poovam.pinedittextfield.PinField pinCode, android.widget.TextView textError, android.widget.TextView textTitle, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinCode = pinCode;
    this.textError = textError;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel model);

  @Nullable
  public tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLogInCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentLogInCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<FragmentLogInCreatePinCodeBinding>inflateInternal(inflater, R.layout.fragment_log_in_create_pin_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogInCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogInCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<FragmentLogInCreatePinCodeBinding>inflateInternal(inflater, R.layout.fragment_log_in_create_pin_code, null, false, component);
  }

  public static FragmentLogInCreatePinCodeBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_log_in_create_pin_code layout (tagged layout/fragment_log_in_create_pin_code_0).
   */
  public static FragmentLogInCreatePinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, whose id is passed for the lookup.
    return (FragmentLogInCreatePinCodeBinding)bind(component, view, R.layout.fragment_log_in_create_pin_code);
  }
}
