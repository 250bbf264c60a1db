/*
 * Abstract data-binding holder for fragment_full_tech_report. It exposes the RecyclerView, the
 * summary TextView and the MaterialToolbar, plus a bindable view-model slot whose setter and
 * binding pass live in a subclass such as FragmentFullTechReportBindingImpl. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the layout id, and both bind overloads end
 * in ViewDataBinding.bind. Each falls back to DataBindingUtil's default component when none is
 * given.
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
 * Data binding of the full IMEI report: the passed-of-total summary and the list of checks.
 */
public abstract class FragmentFullTechReportBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvInfoFields;

  /**
   * Its text is rewritten on every binding pass from the view model's counts, so text set directly
   * does not survive the next pass.
   */
  @NonNull
  public final android.widget.TextView textSummary;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Written by setViewModel in the subclass; it stays null until one is set, and the binding then
   * formats the summary with zeros.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the Impl passes 2, one
   * per LiveData it observes.
   */
  protected FragmentFullTechReportBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvInfoFields, android.widget.TextView textSummary, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvInfoFields = rvInfoFields;
    this.textSummary = textSummary;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel viewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.FullTechReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFullTechReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the parent through, so with attachToRoot false the root still gets layout params from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static FragmentFullTechReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullTechReportBinding>inflateInternal(inflater, R.layout.fragment_full_tech_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullTechReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFullTechReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullTechReportBinding>inflateInternal(inflater, R.layout.fragment_full_tech_report, null, false, component);
  }

  public static FragmentFullTechReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_full_tech_report layout (tagged layout/fragment_full_tech_report_0).
   */
  public static FragmentFullTechReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullTechReportBinding)bind(component, view, R.layout.fragment_full_tech_report);
  }
}
