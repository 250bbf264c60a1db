/*
 * Types the call-code verification layout: its seven identified views as public final fields, plus
 * two @Bindable variables, the screen's LogInVerifyViewModel and a LogInViewModel kept as
 * activityViewModel. Both setters are abstract. The concrete subclass turns model state into text,
 * visibility and enabled state. The static inflate and bind overloads go through ViewDataBinding
 * and fill in DataBindingUtil's default component when none is given. Each getter returns null
 * until its setter runs.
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
 * Data binding of the call code screen: the last digits of the calling number are the code.
 * The code field, its error and the resend countdown bind to model.
 */
public abstract class FragmentLogInVerifyCallCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSignBySms;

  @NonNull
  public final com.poovam.pinedittextfield.PinField pinCode;

  /**
   * Both its text and its visibility come from the model, so both are rewritten on each binding
   * pass.
   */
  @NonNull
  public final android.widget.TextView textCounter;

  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final android.widget.TextView textInfo;

  /**
   * Its visibility and enabled state are driven by the model during binding.
   */
  @NonNull
  public final android.widget.TextView textSendAgain;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Set through setActivityViewModel, which reports the change under BR.activityViewModel.
   */
  @Bindable
  protected tj.somon.somontj.ui.login.viewmodel.LogInViewModel mActivityViewModel;

  @Bindable
  protected tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel mModel;

  /**
   * The subclass passes five as _localFieldCount, one slot per model LiveData it watches.
   */
  protected FragmentLogInVerifyCallCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSignBySms, com.poovam.pinedittextfield.PinField pinCode, android.widget.TextView textCounter, android.widget.TextView textError, android.widget.TextView textInfo, android.widget.TextView textSendAgain, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignBySms = btnSignBySms;
    this.pinCode = pinCode;
    this.textCounter = textCounter;
    this.textError = textError;
    this.textInfo = textInfo;
    this.textSendAgain = textSendAgain;
    this.toolbar = toolbar;
  }

  public abstract void setActivityViewModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInViewModel activityViewModel);

  @Nullable
  public tj.somon.somontj.ui.login.viewmodel.LogInViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel model);

  @Nullable
  public tj.somon.somontj.ui.login.viewmodel.LogInVerifyViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLogInVerifyCallCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component lets adapters registered on DataBindingUtil apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentLogInVerifyCallCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogInVerifyCallCodeBinding>inflateInternal(inflater, R.layout.fragment_log_in_verify_call_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogInVerifyCallCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogInVerifyCallCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller adds the root to a container.
    return ViewDataBinding.<FragmentLogInVerifyCallCodeBinding>inflateInternal(inflater, R.layout.fragment_log_in_verify_call_code, null, false, component);
  }

  public static FragmentLogInVerifyCallCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_log_in_verify_call_code layout (tagged layout/fragment_log_in_verify_call_code_0).
   */
  public static FragmentLogInVerifyCallCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding made for this layout id is a
    // FragmentLogInVerifyCallCodeBinding.
    return (FragmentLogInVerifyCallCodeBinding)bind(component, view, R.layout.fragment_log_in_verify_call_code);
  }
}
