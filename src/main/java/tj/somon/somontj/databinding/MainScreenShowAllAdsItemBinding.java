/*
 * Holds the single Button of main_screen_show_all_ads_item under a FrameLayout root. inflate
 * builds the tree and hands its root to bind. bind finds the button by the btn_show_all_ads id or
 * throws NullPointerException naming that id. No click handling is attached here.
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
 * Binds main_screen_show_all_ads_item: the button under the home screen adverts.
 */
public final class MainScreenShowAllAdsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the btn_show_all_ads id; callers must use the field name with this exact spelling.
   */
  @NonNull
  public final Button btnShowALlAds;

  /**
   * Called only from bind once the button is found.
   */
  private MainScreenShowAllAdsItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnShowALlAds) {
    this.rootView = rootView;
    this.btnShowALlAds = btnShowALlAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenShowAllAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenShowAllAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, while a non-null parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.main_screen_show_all_ads_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenShowAllAdsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_show_all_ads;
      Button btnShowALlAds = ViewBindings.findChildViewById(rootView, id);
      if (btnShowALlAds == null) {
        break missingId;
      }

      // ClassCastException if the view given to bind is not a FrameLayout.
      return new MainScreenShowAllAdsItemBinding((FrameLayout) rootView, btnShowALlAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
