/*
 * Declares the data binding contract for the content_ad layout. It has public fields for the views
 * and included layout bindings that code reaches directly, and four bindable variables (three view
 * models and a price string) that feed the layout's expressions. Variables are changed through the
 * abstract setters, which a concrete subclass implements to record the change and schedule a
 * rebind, while the getters only read the stored fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the content_ad layout id, and bind attaches a binding to a
 * view that is already inflated.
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
 * Data binding of the advert page body: photos, title, price, info, attributes, description, location, IMEI and car check blocks, seller block, quick actions and similar adverts.
 */
public abstract class ContentAdBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their own binding objects, so their views and variables are
   * reached through those objects rather than as fields here.
   */
  @NonNull
  public final tj.somon.somontj.databinding.LayoutAdButtonsFloatBinding adButtonsFloat;

  @NonNull
  public final tj.somon.somontj.databinding.LayoutAdAuthorBinding authorLayout;

  @NonNull
  public final android.widget.TextView btnPanorama;

  @NonNull
  public final android.widget.TextView btnReport;

  @NonNull
  public final android.widget.TextView btnVideo;

  @NonNull
  public final android.widget.TextView btnVirtualTour;

  @NonNull
  public final tj.somon.somontj.databinding.CarCheckViewBinding carCheckView;

  @NonNull
  public final android.widget.LinearLayout categoriesContainer;

  @NonNull
  public final tj.somon.somontj.databinding.LayoutImeiBlockBinding imeiBlock;

  @NonNull
  public final android.widget.FrameLayout pnlActions;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAttributes;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImages;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSimilar;

  @NonNull
  public final android.widget.TextView textImageCounter;

  @NonNull
  public final android.widget.TextView textLocation;

  @NonNull
  public final android.widget.TextView textOptions;

  @NonNull
  public final android.widget.TextView textSimilarTitle;

  @NonNull
  public final android.widget.LinearLayout translateContainer;

  @NonNull
  public final android.widget.ProgressBar translateProgress;

  /**
   * These fields are written only by the subclass setters, so the getters return null until a
   * setter has run.
   */
  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AdsViewModel mActivityViewModel;

  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel mAuthorViewModel;

  @Bindable
  protected tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel mCarCheckViewModel;

  /**
   * Price is a plain string, not an observable value, so the layout only sees a new price when
   * setPrice is called again.
   */
  @Bindable
  protected java.lang.String mPrice;

  /**
   * _localFieldCount sizes the slots the base class keeps for observed values. The other arguments
   * arrive already cast from the mapped view array and are stored as given.
   */
  protected ContentAdBinding(Object _bindingComponent, View _root, int _localFieldCount, tj.somon.somontj.databinding.LayoutAdButtonsFloatBinding adButtonsFloat, tj.somon.somontj.databinding.LayoutAdAuthorBinding authorLayout, android.widget.TextView btnPanorama, android.widget.TextView btnReport, android.widget.TextView btnVideo, android.widget.TextView btnVirtualTour, tj.somon.somontj.databinding.CarCheckViewBinding carCheckView, android.widget.LinearLayout categoriesContainer, tj.somon.somontj.databinding.LayoutImeiBlockBinding imeiBlock, android.widget.FrameLayout pnlActions, androidx.recyclerview.widget.RecyclerView rvAttributes, androidx.recyclerview.widget.RecyclerView rvImages, androidx.recyclerview.widget.RecyclerView rvSimilar, android.widget.TextView textImageCounter, android.widget.TextView textLocation, android.widget.TextView textOptions, android.widget.TextView textSimilarTitle, android.widget.LinearLayout translateContainer, android.widget.ProgressBar translateProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adButtonsFloat = adButtonsFloat;
    this.authorLayout = authorLayout;
    this.btnPanorama = btnPanorama;
    this.btnReport = btnReport;
    this.btnVideo = btnVideo;
    this.btnVirtualTour = btnVirtualTour;
    this.carCheckView = carCheckView;
    this.categoriesContainer = categoriesContainer;
    this.imeiBlock = imeiBlock;
    this.pnlActions = pnlActions;
    this.rvAttributes = rvAttributes;
    this.rvImages = rvImages;
    this.rvSimilar = rvSimilar;
    this.textImageCounter = textImageCounter;
    this.textLocation = textLocation;
    this.textOptions = textOptions;
    this.textSimilarTitle = textSimilarTitle;
    this.translateContainer = translateContainer;
    this.translateProgress = translateProgress;
  }

  /**
   * Changing a variable through its setter rather than the field is what marks it dirty and
   * requests a rebind.
   */
  public abstract void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AdsViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel getAuthorViewModel() {
    return mAuthorViewModel;
  }

  public abstract void setCarCheckViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel carCheckViewModel);

  @Nullable
  public tj.somon.somontj.ui.detail.viewmodel.CarCheckViewModel getCarCheckViewModel() {
    return mCarCheckViewModel;
  }

  public abstract void setPrice(@Nullable java.lang.String price);

  @Nullable
  public java.lang.String getPrice() {
    return mPrice;
  }

  @NonNull
  public static ContentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which may be null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent to use, or null for the default one.
   */
  @NonNull
  public static ContentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_ad through DataBindingUtil, which builds the concrete
    // binding for that layout and returns it as this type.
    return ViewDataBinding.<ContentAdBinding>inflateInternal(inflater, R.layout.content_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params are not taken from a container, so the caller adds
    // the root to a parent itself.
    return ViewDataBinding.<ContentAdBinding>inflateInternal(inflater, R.layout.content_ad, null, false, component);
  }

  public static ContentAdBinding bind(@NonNull View view) {
    // Binds an existing view with the default component, and the overload below does the work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated content_ad layout (tagged layout/content_ad_0).
   */
  public static ContentAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind picks the binding class from the given layout
    // id.
    return (ContentAdBinding)bind(component, view, R.layout.content_ad);
  }
}
