/*
 * Declares the data-binding contract for the seller action row: six AdDetailAction views as final
 * fields and a bindable AuthorViewModel whose setter LayoutAdButtonsBindingImpl supplies. The
 * inflate overloads pass the layout_ad_buttons resource to ViewDataBinding.inflateInternal and use
 * DataBindingUtil.getDefaultComponent() when no component is given. bind casts the base class
 * lookup to this type.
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
 * Data binding of every seller action (call, message, WhatsApp, CV, credit, buy now); each shows when the author view model offers it.
 */
public abstract class LayoutAdButtonsBinding extends ViewDataBinding {
  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnBuyNow;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnCV;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnCall;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnCredit;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnMessage;

  @NonNull
  public final tj.somon.somontj.view.AdDetailAction btnWhatsapp;

  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel mAuthorViewModel;

  /**
   * _localFieldCount tells the base class how many LiveData observer slots to reserve for this
   * binding.
   */
  protected LayoutAdButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, tj.somon.somontj.view.AdDetailAction btnBuyNow, tj.somon.somontj.view.AdDetailAction btnCV, tj.somon.somontj.view.AdDetailAction btnCall, tj.somon.somontj.view.AdDetailAction btnCredit, tj.somon.somontj.view.AdDetailAction btnMessage, tj.somon.somontj.view.AdDetailAction btnWhatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyNow = btnBuyNow;
    this.btnCV = btnCV;
    this.btnCall = btnCall;
    this.btnCredit = btnCredit;
    this.btnMessage = btnMessage;
    this.btnWhatsapp = btnWhatsapp;
  }

  /**
   * Abstract so the implementation can record the change in its dirty flags and schedule a rebind.
   */
  public abstract void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel getAuthorViewModel() {
    return mAuthorViewModel;
  }

  @NonNull
  public static LayoutAdButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static LayoutAdButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdButtonsBinding>inflateInternal(inflater, R.layout.layout_ad_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAdButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<LayoutAdButtonsBinding>inflateInternal(inflater, R.layout.layout_ad_buttons, null, false, component);
  }

  public static LayoutAdButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_ad_buttons layout (tagged layout/layout_ad_buttons_0).
   */
  public static LayoutAdButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to construct for the view before the
    // cast.
    return (LayoutAdButtonsBinding)bind(component, view, R.layout.layout_ad_buttons);
  }
}
