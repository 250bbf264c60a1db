/*
 * Declares the typed data-binding surface of the car_check_view layout: the request button, the
 * price text, and two included layouts for buying and downloading a report. It also declares three
 * bindable variables. The setters are abstract, and the getters read protected fields that a
 * concrete subclass fills in. Every static inflate and bind overload routes through
 * ViewDataBinding with the car_check_view layout id, using the default component unless one is
 * given, and casts the result to this type.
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
 * Data binding of the car history check block: ordering a check (shown when isVisible), buying the ready report and downloading a bought one.
 */
public abstract class CarCheckViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRequestCarCheck;

  /**
   * Binding of the included buy layout, exposed so its root visibility and variables can be driven
   * from here.
   */
  @NonNull
  public final tj.somon.somontj.databinding.LayoutBuyCarcheckBinding buyCarcheck;

  @NonNull
  public final tj.somon.somontj.databinding.DownloadCarcheckReportBinding downloadReport;

  @NonNull
  public final android.widget.TextView textRequestPrice;

  /**
   * Source of the LiveData that decide whether the buy and download includes are shown.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AdsViewModel mActivityViewModel;

  /**
   * Supplies the price LiveData shown in textRequestPrice.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel mCarCheckViewModel;

  /**
   * A Boolean rather than a boolean so it can be unset; the concrete class treats null as false.
   */
  @Bindable
  protected java.lang.Boolean mIsVisible;

  /**
   * _localFieldCount is the number of observable fields this binding tracks, three in the concrete
   * class.
   */
  protected CarCheckViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnRequestCarCheck, tj.somon.somontj.databinding.LayoutBuyCarcheckBinding buyCarcheck, tj.somon.somontj.databinding.DownloadCarcheckReportBinding downloadReport, android.widget.TextView textRequestPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestCarCheck = btnRequestCarCheck;
    this.buyCarcheck = buyCarcheck;
    this.downloadReport = downloadReport;
    this.textRequestPrice = textRequestPrice;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AdsViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel getCarCheckViewModel() {
    return mCarCheckViewModel;
  }

  public abstract void setIsVisible(@Nullable java.lang.Boolean isVisible);

  @Nullable
  public java.lang.Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static CarCheckViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently has set, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static CarCheckViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding in one step, attaching
    // it to root only when attachToRoot is true.
    return ViewDataBinding.<CarCheckViewBinding>inflateInternal(inflater, R.layout.car_check_view, root, attachToRoot, component);
  }

  @NonNull
  public static CarCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarCheckViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<CarCheckViewBinding>inflateInternal(inflater, R.layout.car_check_view, null, false, component);
  }

  public static CarCheckViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated car_check_view layout (tagged layout/car_check_view_0).
   */
  public static CarCheckViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework looks up the binding class registered for this layout and view; the cast
    // relies on that class extending CarCheckViewBinding.
    return (CarCheckViewBinding)bind(component, view, R.layout.car_check_view);
  }
}
