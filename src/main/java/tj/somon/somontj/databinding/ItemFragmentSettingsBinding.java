/*
 * Declares the data-binding contract for the item_fragment_settings layout: two text views plus
 * bindable data and label strings. Values come in through the abstract setters.
 * ItemFragmentSettingsBindingImpl implements these by storing each value and scheduling a rebind
 * that writes it into the views. The getters return the stored values. Every inflate and bind
 * overload resolves to ViewDataBinding's inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component unless a component is passed.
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
 * Data binding of one read-only row of the profile: a label above its value (data).
 */
public abstract class ItemFragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textData;

  @NonNull
  public final android.widget.TextView textLabel;

  /**
   * Kept in the binding rather than read from the views, so getData reports the last value set
   * even before the pending rebind has written it to textData.
   */
  @Bindable
  protected java.lang.String mData;

  @Bindable
  protected java.lang.String mLabel;

  protected ItemFragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textData, android.widget.TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textData = textData;
    this.textLabel = textLabel;
  }

  /**
   * Implementations store the value in mData and request a rebind; the view only changes when
   * bindings next execute.
   */
  public abstract void setData(@Nullable java.lang.String data);

  @Nullable
  public java.lang.String getData() {
    return mData;
  }

  public abstract void setLabel(@Nullable java.lang.String label);

  @Nullable
  public java.lang.String getLabel() {
    return mLabel;
  }

  @NonNull
  public static ItemFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static ItemFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentSettingsBinding>inflateInternal(inflater, R.layout.item_fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentSettingsBinding>inflateInternal(inflater, R.layout.item_fragment_settings, null, false, component);
  }

  public static ItemFragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_fragment_settings layout (tagged layout/item_fragment_settings_0).
   */
  public static ItemFragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind creates for this layout id.
    return (ItemFragmentSettingsBinding)bind(component, view, R.layout.item_fragment_settings);
  }
}
