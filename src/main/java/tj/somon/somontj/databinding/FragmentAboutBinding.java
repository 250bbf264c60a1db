/*
 * Declares the typed holder for the about-screen layout: three views found by id and a bindable
 * AboutViewModel. Static inflate and bind entry points route through ViewDataBinding and
 * DataBindingUtil, which create the concrete subclass for R.layout.fragment_about. That subclass
 * supplies setViewModel and passes the views into this constructor. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Data binding of the about screen: the app version and build texts of AboutViewModel.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor; the subclass passes them in slot
   * order.
   */
  @NonNull
  public final android.widget.TextView textCode;

  @NonNull
  public final android.widget.TextView textVersion;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected tj.somon.somontj.ui.about.viewmodel.AboutViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks;
   * FragmentAboutBindingImpl passes 2.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textCode, android.widget.TextView textVersion, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCode = textCode;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable tj.somon.somontj.ui.about.viewmodel.AboutViewModel viewModel);

  @Nullable
  public tj.somon.somontj.ui.about.viewmodel.AboutViewModel getViewModel() {
    // Returns the last model set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_about and returns the binding made for it; when
    // attachToRoot is true, the view is added to root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the returned root gets no
    // layout params from a container.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_about layout (tagged layout/fragment_about_0).
   */
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
