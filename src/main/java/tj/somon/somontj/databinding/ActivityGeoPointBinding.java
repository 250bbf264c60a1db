/*
 * Declares the data-binding contract for the activity_geo_point layout: eight view references set
 * once in the constructor, a bindable view-model slot, and an abstract setter for it. The static
 * inflate methods ask the data-binding library to inflate the layout with no parent. The object
 * they return must be a subclass of this type for the cast to hold.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import tj.somon.somontj.R;
import tj.somon.somontj.ui.geopoint.viewmodel.GeoPointViewModel;

public abstract class ActivityGeoPointBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final Button btnSkipAction;

  @NonNull
  public final TextView editPoint;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nothing in this class assigns it; it stays null until a subclass does.
   */
  @Bindable
  protected GeoPointViewModel mVm;

  protected ActivityGeoPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout bottomLayout, Button btnNextAction,
      Button btnSkipAction, TextView editPoint, Guideline guidelineCenter,
      TextView locationDescription, MaterialToolbar toolbar) {
    // The binding component, root view and local field count go to ViewDataBinding before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.btnNextAction = btnNextAction;
    this.btnSkipAction = btnSkipAction;
    this.editPoint = editPoint;
    this.guidelineCenter = guidelineCenter;
    this.locationDescription = locationDescription;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable GeoPointViewModel vm);

  @NonNull
  public static ActivityGeoPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, passing DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGeoPointBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Null parent and attach false: the returned root is unattached, and the caller must place it.
    return (ActivityGeoPointBinding)ViewDataBinding.<ActivityGeoPointBinding>inflateInternal(inflater, R.layout.activity_geo_point, null, false, component);
  }
}
