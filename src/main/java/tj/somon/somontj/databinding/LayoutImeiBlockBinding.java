/*
 * Declares the view references of an IMEI check block as an abstract data binding class. A
 * subclass finds the views and hands them to the protected constructor. The constructor forwards
 * the binding component, root and observed field count to ViewDataBinding and stores the remaining
 * views in final fields.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutImeiBlockBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a plain view. LayoutImeiBlockBindingImpl
   * passes null here when that view is absent.
   */
  @NonNull
  public final LayoutCheckPhoneBinding appCheckPhoneIcon;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Button fullReport;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView iconImeiCheck;

  @NonNull
  public final TextView phoneCheckText;

  @NonNull
  public final RecyclerView rvInfoFields;

  @NonNull
  public final TextView textBlackListTitle;

  @NonNull
  public final TextView textReportTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; LayoutImeiBlockBindingImpl passes 0 because
   * its layout observes no fields.
   */
  protected LayoutImeiBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCheckPhoneBinding appCheckPhoneIcon, Barrier barrier, Barrier barrier1,
      Button fullReport, Guideline guidelineEnd, Guideline guidelineStart, ImageView iconImeiCheck,
      TextView phoneCheckText, RecyclerView rvInfoFields, TextView textBlackListTitle,
      TextView textReportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCheckPhoneIcon = appCheckPhoneIcon;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.fullReport = fullReport;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.iconImeiCheck = iconImeiCheck;
    this.phoneCheckText = phoneCheckText;
    this.rvInfoFields = rvInfoFields;
    this.textBlackListTitle = textBlackListTitle;
    this.textReportTitle = textReportTitle;
  }
}
