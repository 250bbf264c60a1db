/*
 * Binds the ad_geo_feature_view layout, a LinearLayout holding a single StatelyPicker
 * parameterised with GeoPoint. inflate builds the tree and forwards its root to bind, which finds
 * picker_geo_coder or throws a NullPointerException naming that id.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.text.StatelyPicker;

import tj.somon.somontj.R;

public final class AdGeoFeatureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatelyPicker<tj.somon.somontj.ui.geopoint.GeoPoint> pickerGeoCoder;

  private AdGeoFeatureViewBinding(@NonNull LinearLayout rootView, @NonNull StatelyPicker<tj.somon.somontj.ui.geopoint.GeoPoint> pickerGeoCoder) {
    this.rootView = rootView;
    this.pickerGeoCoder = pickerGeoCoder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdGeoFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdGeoFeatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached in a separate step so bind always receives the layout root.
    View root = inflater.inflate(R.layout.ad_geo_feature_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdGeoFeatureViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.picker_geo_coder;
      // The GeoPoint type argument is erased at runtime, so this lookup checks only that the view
      // is a StatelyPicker; a wrong item type would surface later, at use.
      StatelyPicker<tj.somon.somontj.ui.geopoint.GeoPoint> pickerGeoCoder = ViewBindings.findChildViewById(rootView, id);
      if (pickerGeoCoder == null) {
        break missingId;
      }

      // The cast fails if the root is not a LinearLayout.
      return new AdGeoFeatureViewBinding((LinearLayout) rootView, pickerGeoCoder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
