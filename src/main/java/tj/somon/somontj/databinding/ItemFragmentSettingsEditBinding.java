/*
 * Declares the data-binding contract for the item_fragment_settings_edit layout: a TextInputLayout
 * with its TextInputEditText, plus five bindable values. Callers set values through the abstract
 * setters, which ItemFragmentSettingsEditBindingImpl implements by storing them and scheduling a
 * rebind that applies them to the two views. Each getter returns the stored value, so it reflects
 * a setter call before the rebind has run. The inflate and bind overloads all reach
 * ViewDataBinding's inflateInternal or bind with this layout's id, using DataBindingUtil's default
 * component unless one is passed.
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
 * Data binding of one editable row of the profile editor: the field's label, its value, a
 * placeholder (hint), whether it can be edited and its input type.
 */
public abstract class ItemFragmentSettingsEditBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  /**
   * Applied as the input layout's placeholder text, not as its hint; the hint slot carries the
   * label.
   */
  @Bindable
  protected java.lang.String mHint;

  /**
   * Boxed so it can be null; the implementation unboxes null to false, which disables the edit
   * text.
   */
  @Bindable
  protected java.lang.Boolean mInputEnabled;

  /**
   * Shown through inputLayout's hint, the floating label, rather than in a separate TextView.
   */
  @Bindable
  protected java.lang.String mLabel;

  /**
   * Null means no input type is applied, so the edit text keeps whatever type the layout or an
   * earlier bind gave it.
   */
  @Bindable
  protected java.lang.Integer mTextInputType;

  @Bindable
  protected java.lang.String mValue;

  protected ItemFragmentSettingsEditBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText inputEditText, com.google.android.material.textfield.TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  public abstract void setHint(@Nullable java.lang.String hint);

  @Nullable
  public java.lang.String getHint() {
    return mHint;
  }

  public abstract void setInputEnabled(@Nullable java.lang.Boolean inputEnabled);

  @Nullable
  public java.lang.Boolean getInputEnabled() {
    return mInputEnabled;
  }

  public abstract void setLabel(@Nullable java.lang.String label);

  @Nullable
  public java.lang.String getLabel() {
    return mLabel;
  }

  public abstract void setTextInputType(@Nullable java.lang.Integer textInputType);

  @Nullable
  public java.lang.Integer getTextInputType() {
    return mTextInputType;
  }

  public abstract void setValue(@Nullable java.lang.String value);

  @Nullable
  public java.lang.String getValue() {
    return mValue;
  }

  @NonNull
  public static ItemFragmentSettingsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static ItemFragmentSettingsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentSettingsEditBinding>inflateInternal(inflater, R.layout.item_fragment_settings_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentSettingsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFragmentSettingsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is returned unattached and without parent
    // LayoutParams.
    return ViewDataBinding.<ItemFragmentSettingsEditBinding>inflateInternal(inflater, R.layout.item_fragment_settings_edit, null, false, component);
  }

  public static ItemFragmentSettingsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_fragment_settings_edit layout (tagged layout/item_fragment_settings_edit_0).
   */
  public static ItemFragmentSettingsEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind creates for this layout id.
    return (ItemFragmentSettingsEditBinding)bind(component, view, R.layout.item_fragment_settings_edit);
  }
}
