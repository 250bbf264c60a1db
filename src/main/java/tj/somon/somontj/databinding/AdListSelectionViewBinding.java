/*
 * Binds ad_list_selection_view, a LinearLayout with a header TextView and a RecyclerView of
 * feature items. inflate makes the tree and passes the root to bind, which checks rv_feature and
 * then tv_feature_header and throws a NullPointerException naming the first that is missing.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class AdListSelectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final TextView tvFeatureHeader;

  private AdListSelectionViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFeature, @NonNull TextView tvFeatureHeader) {
    this.rootView = rootView;
    this.rvFeature = rvFeature;
    this.tvFeatureHeader = tvFeatureHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdListSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdListSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout root as the view given to bind, while the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.ad_list_selection_view, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdListSelectionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters for the error message: if both views are missing, only rv_feature is reported
    // because it is checked first.
    missingId: {
      id = R.id.rv_feature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.tv_feature_header;
      TextView tvFeatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureHeader == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the root passed in is not a LinearLayout.
      return new AdListSelectionViewBinding((LinearLayout) rootView, rvFeature, tvFeatureHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
