/*
 * Gives the code behind the PIN re-entry screen typed access to its inflated views and to the
 * bound model, whose error the concrete subclass writes into textError. Each static entry point
 * ends in ViewDataBinding: the inflate overloads inflate the layout and the bind overloads attach
 * to a root that is already inflated. The overloads without a component fill in DataBindingUtil's
 * default one. getModel returns null until a caller sets a model.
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
 * Data binding of the second step of creating a PIN code: the PIN typed again and its error
 * (model).
 */
public abstract class FragmentLogInCreatePinCodeReenterBinding extends ViewDataBinding {
  @NonNull
  public final com.poovam.pinedittextfield.PinField pinCode;

  /**
   * Filled from the model's error on every binding pass, so text written to it directly can be
   * overwritten.
   */
  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the re-entry subclass
   * passes 1, for the error LiveData.
   */
  protected FragmentLogInCreatePinCodeReenterBinding(Object _bindingComponent, View _root, int _localFieldCount, com.poovam.pinedittextfield.PinField pinCode, android.widget.TextView textError, android.widget.TextView textTitle, androidx.appcompat.widget.Toolbar toolbar) {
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
  public static FragmentLogInCreatePinCodeReenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Using the default component lets binding adapters installed through DataBindingUtil apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentLogInCreatePinCodeReenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogInCreatePinCodeReenterBinding>inflateInternal(inflater, R.layout.fragment_log_in_create_pin_code_reenter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogInCreatePinCodeReenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogInCreatePinCodeReenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container, and the root
    // comes back detached.
    return ViewDataBinding.<FragmentLogInCreatePinCodeReenterBinding>inflateInternal(inflater, R.layout.fragment_log_in_create_pin_code_reenter, null, false, component);
  }

  public static FragmentLogInCreatePinCodeReenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_log_in_create_pin_code_reenter layout (tagged layout/fragment_log_in_create_pin_code_reenter_0).
   */
  public static FragmentLogInCreatePinCodeReenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this class.
    return (FragmentLogInCreatePinCodeReenterBinding)bind(component, view, R.layout.fragment_log_in_create_pin_code_reenter);
  }
}
