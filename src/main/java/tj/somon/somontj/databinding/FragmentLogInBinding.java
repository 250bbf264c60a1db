/*
 * Declares the data-binding base for fragment_log_in: eight required views exposed as final fields
 * and one bindable LogInViewModel slot. The update logic is left to a subclass that implements
 * setViewModel. The static inflate and bind methods delegate to ViewDataBinding's inflateInternal
 * and bind with the fragment_log_in layout id. Overloads without a component fall back to
 * DataBindingUtil's default, and getViewModel only reads the field the subclass writes.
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
 * Data binding of the sign-in phone screen (fragment_log_in): the phone prefix and number, the
 * terms check box and the continue button. Binds to the shared LogInViewModel.
 */
public abstract class FragmentLogInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnContinue;

  @NonNull
  public final android.widget.CheckBox cbDisclaimer;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneLayout;

  @NonNull
  public final br.com.sapereaude.maskedEditText.MaskedEditText phoneNumber;

  @NonNull
  public final android.widget.Spinner spPhonePrefix;

  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvDisclaimer;

  /**
   * Written by the subclass's setViewModel and null until a model is set. While it is null, a
   * binding pass hides the error text and disables the continue button.
   */
  @Bindable
  protected tj.somon.somontj.ui.login.viewmodel.LogInViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches (2 for this layout).
   * The view arguments arrive in the slot order the subclass reads from its bindings array.
   */
  protected FragmentLogInBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnContinue, android.widget.CheckBox cbDisclaimer, com.google.android.material.textfield.TextInputLayout phoneLayout, br.com.sapereaude.maskedEditText.MaskedEditText phoneNumber, android.widget.Spinner spPhonePrefix, android.widget.TextView textError, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.cbDisclaimer = cbDisclaimer;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.spPhonePrefix = spPhonePrefix;
    this.textError = textError;
    this.toolbar = toolbar;
    this.tvDisclaimer = tvDisclaimer;
  }

  public abstract void setViewModel(@Nullable tj.somon.somontj.ui.login.viewmodel.LogInViewModel viewModel);

  @Nullable
  public tj.somon.somontj.ui.login.viewmodel.LogInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_log_in into root, attaching it when attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<FragmentLogInBinding>inflateInternal(inflater, R.layout.fragment_log_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentLogInBinding>inflateInternal(inflater, R.layout.fragment_log_in, null, false, component);
  }

  public static FragmentLogInBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_log_in layout (tagged layout/fragment_log_in_0).
   */
  public static FragmentLogInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_log_in, whose layout id is
    // passed so the lookup matches that layout.
    return (FragmentLogInBinding)bind(component, view, R.layout.fragment_log_in);
  }
}
