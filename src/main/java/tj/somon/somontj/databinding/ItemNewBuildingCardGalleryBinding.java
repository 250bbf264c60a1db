/*
 * Wraps the picture cell of a card gallery, a FrameLayout root holding one ImageView, so callers
 * reach the image through a field instead of looking it up again. Both inflate overloads funnel
 * into bind, which finds the image child and builds the holder; if the child is absent, bind
 * throws an exception naming it.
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
 * Binds item_new_building_card_gallery: one picture of the card gallery.
 */
public final class ItemNewBuildingCardGalleryBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the view a container or
   * adapter attaches.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconGallery;

  private ItemNewBuildingCardGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconGallery) {
    this.rootView = rootView;
    this.iconGallery = iconGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be made for it; attaching is always false
    // here and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_building_card_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_gallery;
      ImageView iconGallery = ViewBindings.findChildViewById(rootView, id);
      if (iconGallery == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here, even though the image was found.
      return new ItemNewBuildingCardGalleryBinding((FrameLayout) rootView, iconGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
