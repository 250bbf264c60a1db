/*
 * Declares the typed view fields for a data-binding layout: an AdDetailAction, an image, two text
 * views and three Guidelines. The class is abstract, so each instance comes from a concrete
 * subclass that passes the found views to this constructor.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import tj.somon.somontj.view.AdDetailAction;

public abstract class DownloadCarcheckReportBinding extends ViewDataBinding {
  @NonNull
  public final AdDetailAction downloadTehReport;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView fullTechReport;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView text;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then stores
   * each view reference as given.
   */
  protected DownloadCarcheckReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdDetailAction downloadTehReport, Guideline endGuideline, TextView fullTechReport,
      ImageView image, Guideline startGuideline, TextView text, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadTehReport = downloadTehReport;
    this.endGuideline = endGuideline;
    this.fullTechReport = fullTechReport;
    this.image = image;
    this.startGuideline = startGuideline;
    this.text = text;
    this.topGuideline = topGuideline;
  }
}
