/*
 * Declares the data-binding class for fragment_car_check_buy. It exposes ten views: a buy Button,
 * three TextInputLayout and TextInputEditText pairs, a ProgressBar and two TextViews, plus one
 * bindable CarCheckViewModel variable. FragmentCarCheckBuyBindingImpl supplies the setter and the
 * expressions that fill the price and error texts. The static inflate and bind variants end in
 * ViewDataBinding's inflateInternal or bind with this layout's id, using DataBindingUtil's default
 * component when none is passed.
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
 * Data binding of the sheet that buys the car history report: price, buyer name, phone and e-mail, the error of the last try.
 */
public abstract class FragmentCarCheckBuyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBuy;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputPhone;

  /**
   * No expression in FragmentCarCheckBuyBindingImpl sets this view; its visibility is left to code
   * outside the binding.
   */
  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * Filled from the view model's error LiveData by the subclass, which also hides the view when
   * that text is null or empty.
   */
  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final android.widget.TextView textPrice;

  /**
   * Backing field for the view model; set it through setCarCheckViewModel so that the dirty bit
   * and the rebind request go with it.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel mCarCheckViewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass registers;
   * FragmentCarCheckBuyBindingImpl passes 2, one for the price and one for the error.
   */
  protected FragmentCarCheckBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBuy, com.google.android.material.textfield.TextInputEditText editEmail, com.google.android.material.textfield.TextInputEditText editName, com.google.android.material.textfield.TextInputEditText editPhone, com.google.android.material.textfield.TextInputLayout inputEmail, com.google.android.material.textfield.TextInputLayout inputName, com.google.android.material.textfield.TextInputLayout inputPhone, android.widget.ProgressBar progress, android.widget.TextView textError, android.widget.TextView textPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPhone = editPhone;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.progress = progress;
    this.textError = textError;
    this.textPrice = textPrice;
  }

  public abstract void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel getCarCheckViewModel() {
    return mCarCheckViewModel;
  }

  @NonNull
  public static FragmentCarCheckBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentCarCheckBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCarCheckBuyBinding>inflateInternal(inflater, R.layout.fragment_car_check_buy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarCheckBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCarCheckBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no layout params from a container
    // yet.
    return ViewDataBinding.<FragmentCarCheckBuyBinding>inflateInternal(inflater, R.layout.fragment_car_check_buy, null, false, component);
  }

  public static FragmentCarCheckBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_car_check_buy layout (tagged layout/fragment_car_check_buy_0).
   */
  public static FragmentCarCheckBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind is asked for this layout's id.
    return (FragmentCarCheckBuyBinding)bind(component, view, R.layout.fragment_car_check_buy);
  }
}
