/*
 * Declares the data-binding contract for a row of seven seller action buttons driven by an
 * AuthorViewModel. Callers get an instance from one of the inflate overloads or from bind, then
 * pass the view model to setAuthorViewModel. The concrete subclass reads that model to show or
 * hide each button. The setter is abstract, so dirty tracking and the binding pass belong to the
 * subclass, while the getter here only returns whatever was last stored in mAuthorViewModel.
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
 * Data binding of the quick seller actions in one row; several contact ways show as one contact-the-seller action.
 */
public abstract class LayoutAdButtonsFloatBinding extends ViewDataBinding {
  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnBuyNow;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnCV;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnCall;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnContactSeller;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnCredit;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnMessage;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnWhatsapp;

  /**
   * Read by the subclass on each binding pass. It stays null until setAuthorViewModel is called,
   * and while it is null the subclass hides every button.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel mAuthorViewModel;

  /**
   * The seven button references arrive already resolved from the inflated layout and, being final,
   * stay fixed for the life of the binding. _localFieldCount is the number of observed fields the
   * subclass tracks, which is two for the LiveData values it watches.
   */
  protected LayoutAdButtonsFloatBinding(Object _bindingComponent, View _root, int _localFieldCount, tj.somon.somontj.view.AdDetailAction btnBuyNow, tj.somon.somontj.view.AdDetailAction btnCV, tj.somon.somontj.view.AdDetailAction btnCall, tj.somon.somontj.view.AdDetailAction btnContactSeller, tj.somon.somontj.view.AdDetailAction btnCredit, tj.somon.somontj.view.AdDetailAction btnMessage, tj.somon.somontj.view.AdDetailAction btnWhatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyNow = btnBuyNow;
    this.btnCV = btnCV;
    this.btnCall = btnCall;
    this.btnContactSeller = btnContactSeller;
    this.btnCredit = btnCredit;
    this.btnMessage = btnMessage;
    this.btnWhatsapp = btnWhatsapp;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   * Writing mAuthorViewModel directly would not refresh the buttons.
   */
  public abstract void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel getAuthorViewModel() {
    return mAuthorViewModel;
  }

  /**
   * Delegates to the four-argument overload with the library's default DataBindingComponent.
   */
  @NonNull
  public static LayoutAdButtonsFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static LayoutAdButtonsFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdButtonsFloatBinding>inflateInternal(inflater, R.layout.layout_ad_buttons_float, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static LayoutAdButtonsFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAdButtonsFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdButtonsFloatBinding>inflateInternal(inflater, R.layout.layout_ad_buttons_float, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, using the default component.
   * The cast in the two-argument overload assumes the view belongs to this layout.
   */
  public static LayoutAdButtonsFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_ad_buttons_float layout (tagged layout/layout_ad_buttons_float_0).
   */
  public static LayoutAdButtonsFloatBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAdButtonsFloatBinding)bind(component, view, R.layout.layout_ad_buttons_float);
  }
}
