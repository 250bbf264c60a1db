/*
 * Binds ad_price_setting_item, a LinearLayout row pairing a SwitchCompat with a text label.
 * inflate creates the row and hands its root to bind. bind finds sw_checker and then tv_label,
 * throwing a NullPointerException with the first missing id's resource name.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class AdPriceSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swChecker;

  @NonNull
  public final TextView tvLabel;

  private AdPriceSettingItemBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swChecker, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.swChecker = swChecker;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPriceSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPriceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the parent only contributes layout params and bind sees
    // the row itself.
    View root = inflater.inflate(R.layout.ad_price_setting_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPriceSettingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The switch is looked up first, so a row missing both views reports sw_checker.
    missingId: {
      id = R.id.sw_checker;
      SwitchCompat swChecker = ViewBindings.findChildViewById(rootView, id);
      if (swChecker == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other view type throws a ClassCastException.
      return new AdPriceSettingItemBinding((LinearLayout) rootView, swChecker, tvLabel);
    }
    // The message shows the resource name of whichever id was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
