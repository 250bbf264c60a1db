/*
 * Inflates or wraps item_new_building_image and holds its FrameLayout root with the single
 * ImageView found inside it. Both inflate paths end in bind, which throws a NullPointerException
 * naming icon_preview when that view is absent, so a holder never carries a null field.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_image: one picture of a building in the listing pager.
 */
public final class ItemNewBuildingImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconPreview;

  private ItemNewBuildingImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconPreview) {
    this.rootView = rootView;
    this.iconPreview = iconPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent. A non-null
    // parent still lets the inflater turn the XML layout attributes into layout params, and a true
    // flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_new_building_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_preview;
      ImageView iconPreview = ViewBindings.findChildViewById(rootView, id);
      if (iconPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a FrameLayout.
      return new ItemNewBuildingImageBinding((FrameLayout) rootView, iconPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
