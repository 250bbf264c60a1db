/*
 * Defines the data-binding contract for fragment_car_check_sheet. The public final fields hold the
 * views, the protected mCarCheckViewModel holds the bound view model, and the static inflate and
 * bind methods produce a concrete binding for this layout. FragmentCarCheckSheetBindingImpl fills
 * the fields through the protected constructor and implements setCarCheckViewModel, after which
 * its binding pass writes the price and error text. Callers inflate or bind first and then set the
 * view model; until then the getter returns null.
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
 * Data binding of the sheet that orders a car history check: price, name, phone, e-mail, year of the car, the error of the last try.
 */
public abstract class FragmentCarCheckSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSend;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editYear;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputYear;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView textError;

  @NonNull
  public final android.widget.TextView textPrice;

  /**
   * Bindable, so setCarCheckViewModel can announce a change with notifyPropertyChanged. It is
   * written only through that setter and may be null.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel mCarCheckViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass keeps;
   * FragmentCarCheckSheetBindingImpl passes 2, one for the price LiveData and one for the error
   * LiveData. Each view argument is stored unchanged in its final field.
   */
  protected FragmentCarCheckSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSend, com.google.android.material.textfield.TextInputEditText editEmail, com.google.android.material.textfield.TextInputEditText editName, com.google.android.material.textfield.TextInputEditText editPhone, com.google.android.material.textfield.TextInputEditText editYear, com.google.android.material.textfield.TextInputLayout inputEmail, com.google.android.material.textfield.TextInputLayout inputName, com.google.android.material.textfield.TextInputLayout inputPhone, com.google.android.material.textfield.TextInputLayout inputYear, android.widget.ProgressBar progress, android.widget.TextView textError, android.widget.TextView textPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editYear = editYear;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputYear = inputYear;
    this.progress = progress;
    this.textError = textError;
    this.textPrice = textPrice;
  }

  /**
   * FragmentCarCheckSheetBindingImpl stores the value, marks it dirty and requests a new binding
   * pass. Null is accepted, and it clears both texts on that pass.
   */
  public abstract void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel getCarCheckViewModel() {
    return mCarCheckViewModel;
  }

  @NonNull
  public static FragmentCarCheckSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentCarCheckSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_car_check_sheet with the given parent and attach
    // flag, then returns the binding created for that layout.
    return ViewDataBinding.<FragmentCarCheckSheetBinding>inflateInternal(inflater, R.layout.fragment_car_check_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarCheckSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCarCheckSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching, so the caller must add
    // the root view itself.
    return ViewDataBinding.<FragmentCarCheckSheetBinding>inflateInternal(inflater, R.layout.fragment_car_check_sheet, null, false, component);
  }

  public static FragmentCarCheckSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_car_check_sheet layout (tagged layout/fragment_car_check_sheet_0).
   */
  public static FragmentCarCheckSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(component, view, layoutId) looks up the binding for the layout id. The
    // cast assumes that id maps to this class.
    return (FragmentCarCheckSheetBinding)bind(component, view, R.layout.fragment_car_check_sheet);
  }
}
