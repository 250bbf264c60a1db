/*
 * Holds references to the four child views of listing_top_action, two ImageViews, a TextView and a
 * LinearLayout, under a FrameLayout root. inflate builds the tree and passes its root to bind.
 * bind finds each child by id, builds the instance through the private constructor, and throws
 * NullPointerException naming the first id it cannot find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ListingTopActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconFloorPlan;

  @NonNull
  public final ImageView iconVideo;

  /**
   * Shares the text_photo_count id with layout_yandex_ad, but bind searches only below this root,
   * so the other layout's view is never picked up here.
   */
  @NonNull
  public final TextView textPhotoCount;

  @NonNull
  public final LinearLayout topActionsArea;

  /**
   * Called only by bind with all four views found.
   */
  private ListingTopActionBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconFloorPlan, @NonNull ImageView iconVideo, @NonNull TextView textPhotoCount, @NonNull LinearLayout topActionsArea) {
    this.rootView = rootView;
    this.iconFloorPlan = iconFloorPlan;
    this.iconVideo = iconVideo;
    this.textPhotoCount = textPhotoCount;
    this.topActionsArea = topActionsArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingTopActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingTopActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call returns this layout's root, while a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.listing_top_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingTopActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.icon_floor_plan;
      // Returns the first match in child order, so if this id occurs twice below the root, the
      // earlier subtree wins.
      ImageView iconFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (iconFloorPlan == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.text_photo_count;
      TextView textPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoCount == null) {
        break missingId;
      }

      id = R.id.top_actions_area;
      LinearLayout topActionsArea = ViewBindings.findChildViewById(rootView, id);
      if (topActionsArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout.
      return new ListingTopActionBinding((FrameLayout) rootView, iconFloorPlan, iconVideo, textPhotoCount, topActionsArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
