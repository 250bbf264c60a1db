/*
 * Holds a card's map picture, an ImageView inside a FrameLayout root. inflate builds it from its
 * layout, and bind pulls out the image and throws if that child is absent, so the field is never
 * null in a returned binding.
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
 * Binds item_new_building_card_map: the static map picture of the building place.
 */
public final class ItemNewBuildingCardMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed; loading and setting the image is up to the caller.
   */
  @NonNull
  public final ImageView iconMap;

  private ItemNewBuildingCardMapBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconMap) {
    this.rootView = rootView;
    this.iconMap = iconMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_building_card_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, any failure message names icon_map.
      id = R.id.icon_map;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      return new ItemNewBuildingCardMapBinding((FrameLayout) rootView, iconMap);
    }
    // Reached only through the break; at this point id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
