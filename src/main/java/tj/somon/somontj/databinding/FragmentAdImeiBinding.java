/*
 * Wraps the inflated fragment_ad_imei layout, exposing an input field, two buttons and a progress
 * bar under a FrameLayout root. inflate creates the views and passes them to bind. bind checks the
 * four children in order and either builds the binding through the private constructor or throws,
 * naming the first missing id.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.text.StatelyEditText;

/**
 * Holds the views of R.layout.fragment_ad_imei that the code reads.
 */
public final class FragmentAdImeiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatelyEditText adImei;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final ProgressBar progressLoader;

  private FragmentAdImeiBinding(@NonNull FrameLayout rootView, @NonNull StatelyEditText adImei, @NonNull Button btnNextAction, @NonNull Button btnScan, @NonNull ProgressBar progressLoader) {
    this.rootView = rootView;
    this.adImei = adImei;
    this.btnNextAction = btnNextAction;
    this.btnScan = btnScan;
    this.progressLoader = progressLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdImeiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout parameters
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout_ attributes become
    // parameters for that parent. The view is attached only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_ad_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdImeiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ad_imei;
      StatelyEditText adImei = ViewBindings.findChildViewById(rootView, id);
      if (adImei == null) {
        break missingId;
      }

      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      return new FragmentAdImeiBinding((FrameLayout) rootView, adImei, btnNextAction, btnScan, progressLoader);
    }
    // Only reached through a break, so id holds the lookup that failed. For example, with ad_imei
    // and btn_next_action present but btn_scan absent, id is R.id.btn_scan and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
