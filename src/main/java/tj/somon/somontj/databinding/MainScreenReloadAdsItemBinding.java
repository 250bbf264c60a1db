/*
 * Holds the single Button of main_screen_reload_ads_item under a FrameLayout root. inflate builds
 * the tree and passes its root to bind. bind finds the button by the btn_reload_ads id or throws
 * NullPointerException naming that id. No click handling is attached here.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds main_screen_reload_ads_item: the button that loads the home screen again.
 */
public final class MainScreenReloadAdsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReloadAds;

  /**
   * Called only from bind once the button is found.
   */
  private MainScreenReloadAdsItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnReloadAds) {
    this.rootView = rootView;
    this.btnReloadAds = btnReloadAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenReloadAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenReloadAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root, while a non-null parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.main_screen_reload_ads_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenReloadAdsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_reload_ads;
      Button btnReloadAds = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadAds == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout.
      return new MainScreenReloadAdsItemBinding((FrameLayout) rootView, btnReloadAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
