/*
 * Declares the data-binding contract for a layout with a report purchase button, an image
 * ViewPager and a price text, driven by an AdsViewModel. Callers get an instance from inflate or
 * bind, then supply the model through setActivityViewModel. The concrete subclass uses that model
 * to fill the price text, while the getter here only returns the last model stored.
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
 * Data binding of the offer to buy the ready car history report: sample pages, the report price and the buy button.
 */
public abstract class LayoutBuyCarcheckBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBuyReport;

  @NonNull
  public final androidx.viewpager.widget.ViewPager imageSlider;

  @NonNull
  public final android.widget.TextView textReportPrice;

  /**
   * Null until setActivityViewModel is called. While it is null, the subclass passes a null price
   * to the text view.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AdsViewModel mActivityViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one, for the price
   * LiveData.
   */
  protected LayoutBuyCarcheckBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBuyReport, androidx.viewpager.widget.ViewPager imageSlider, android.widget.TextView textReportPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyReport = btnBuyReport;
    this.imageSlider = imageSlider;
    this.textReportPrice = textReportPrice;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind, so the
   * field should not be written directly.
   */
  public abstract void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AdsViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  @NonNull
  public static LayoutBuyCarcheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static LayoutBuyCarcheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBuyCarcheckBinding>inflateInternal(inflater, R.layout.layout_buy_carcheck, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() in a container.
   */
  @NonNull
  public static LayoutBuyCarcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBuyCarcheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBuyCarcheckBinding>inflateInternal(inflater, R.layout.layout_buy_carcheck, null, false, component);
  }

  /**
   * Uses the default DataBindingComponent. The two-argument overload casts the result, so the view
   * must belong to this layout.
   */
  public static LayoutBuyCarcheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_buy_carcheck layout (tagged layout/layout_buy_carcheck_0).
   */
  public static LayoutBuyCarcheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBuyCarcheckBinding)bind(component, view, R.layout.layout_buy_carcheck);
  }
}
