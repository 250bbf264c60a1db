/*
 * Exposes the identified views of the PIN sign-in layout as public final fields, together with one
 * bindable model. setModel is left to the concrete subclass, which writes the model's error into
 * textError. Each static inflate and bind overload ends in ViewDataBinding; when no component is
 * given, DataBindingUtil's default one is used. getModel stays null until a model is set.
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
 * Data binding of the PIN code sign-in screen: the PIN field, its error (model) and the links to
 * sign in by an SMS or call code instead.
 */
public abstract class FragmentLogInPinCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView enterPinCodeText;

  @NonNull
  public final com.poovam.pinedittextfield.PinField pinCode;

  /**
   * Bound to the model's error, so the next binding pass can replace text written to it by hand.
   */
  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvSignByCall;

  @NonNull
  public final android.widget.TextView tvSignSmsCode;

  @Bindable
  protected tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to keep; the PIN sign-in
   * subclass uses one.
   */
  protected FragmentLogInPinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView enterPinCodeText, com.poovam.pinedittextfield.PinField pinCode, android.widget.TextView textError, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvSignByCall, android.widget.TextView tvSignSmsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterPinCodeText = enterPinCodeText;
    this.pinCode = pinCode;
    this.textError = textError;
    this.toolbar = toolbar;
    this.tvSignByCall = tvSignByCall;
    this.tvSignSmsCode = tvSignSmsCode;
  }

  public abstract void setModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel model);

  @Nullable
  public tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLogInPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component lets binding adapters installed through DataBindingUtil take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentLogInPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogInPinCodeBinding>inflateInternal(inflater, R.layout.fragment_log_in_pin_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogInPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogInPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout params aren't generated from a container and the
    // root comes back unattached.
    return ViewDataBinding.<FragmentLogInPinCodeBinding>inflateInternal(inflater, R.layout.fragment_log_in_pin_code, null, false, component);
  }

  public static FragmentLogInPinCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_log_in_pin_code layout (tagged layout/fragment_log_in_pin_code_0).
   */
  public static FragmentLogInPinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding this layout id resolves to, which assumes the view was inflated from
    // fragment_log_in_pin_code.
    return (FragmentLogInPinCodeBinding)bind(component, view, R.layout.fragment_log_in_pin_code);
  }
}
