/*
 * Declares the data-binding class for fragment_author_sheet: its included author block, its
 * included action-button block, the scammers warning TextView and one bindable AuthorViewModel
 * variable. The concrete setter lives in FragmentAuthorSheetBindingImpl. The static inflate and
 * bind methods delegate to ViewDataBinding's inflateInternal and bind with the layout id, using
 * DataBindingUtil's default component when none is given.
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
 * Data binding of the author sheet: the seller block, every seller action and the warning about scammers.
 */
public abstract class FragmentAuthorSheetBinding extends ViewDataBinding {
  /**
   * A nested binding for the included layout_ad_author rather than a plain view; the subclass
   * passes the view model down to it.
   */
  @NonNull
  public final tj.somon.somontj.databinding.LayoutAdAuthorBinding adAuthor;

  @NonNull
  public final tj.somon.somontj.databinding.LayoutAdButtonsBinding layoutAdButtons;

  @NonNull
  public final android.widget.TextView textScammersAlert;

  /**
   * Backing field for the view model; the subclass setter writes it together with a dirty flag and
   * a rebind request, so plain assignment would not refresh the views.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel mAuthorViewModel;

  protected FragmentAuthorSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, tj.somon.somontj.databinding.LayoutAdAuthorBinding adAuthor, tj.somon.somontj.databinding.LayoutAdButtonsBinding layoutAdButtons, android.widget.TextView textScammersAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAuthor = adAuthor;
    this.layoutAdButtons = layoutAdButtons;
    this.textScammersAlert = textScammersAlert;
  }

  public abstract void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel getAuthorViewModel() {
    return mAuthorViewModel;
  }

  @NonNull
  public static FragmentAuthorSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentAuthorSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the base class can inflate it and return the matching binding; root
    // and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<FragmentAuthorSheetBinding>inflateInternal(inflater, R.layout.fragment_author_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthorSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthorSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentAuthorSheetBinding>inflateInternal(inflater, R.layout.fragment_author_sheet, null, false, component);
  }

  public static FragmentAuthorSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_author_sheet layout (tagged layout/fragment_author_sheet_0).
   */
  public static FragmentAuthorSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for the given layout id; the cast relies on that id being
    // this layout.
    return (FragmentAuthorSheetBinding)bind(component, view, R.layout.fragment_author_sheet);
  }
}
