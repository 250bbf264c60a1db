/*
 * Binds layout_floorplan_images, a LinearLayout root with a status icon, a description text and a
 * RecyclerView of floor plan images. inflate builds the tree and passes the root to bind, which
 * looks up those three children in order and throws on the first one missing. containerFloorPlan
 * is not searched for, because it is the root itself.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.layout_floorplan_images that the code reads.
 */
public final class LayoutFloorplanImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout containerFloorPlan;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final RecyclerView rvFloorPlanImages;

  @NonNull
  public final TextView textFloorPlanDescription;

  private LayoutFloorplanImagesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerFloorPlan, @NonNull ImageView iconStatus, @NonNull RecyclerView rvFloorPlanImages, @NonNull TextView textFloorPlanDescription) {
    this.rootView = rootView;
    this.containerFloorPlan = containerFloorPlan;
    this.iconStatus = iconStatus;
    this.rvFloorPlanImages = rvFloorPlanImages;
    this.textFloorPlanDescription = textFloorPlanDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloorplanImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloorplanImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters, then attaches below if
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_floorplan_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloorplanImagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iconStatus;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.rvFloorPlanImages;
      RecyclerView rvFloorPlanImages = ViewBindings.findChildViewById(rootView, id);
      if (rvFloorPlanImages == null) {
        break missingId;
      }

      id = R.id.textFloorPlanDescription;
      TextView textFloorPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFloorPlanDescription == null) {
        break missingId;
      }

      // The root is cast once for each slot, and both casts fail with ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutFloorplanImagesBinding((LinearLayout) rootView, (LinearLayout) rootView, iconStatus, rvFloorPlanImages, textFloorPlanDescription);
    }
    // Example: with iconStatus found and rvFloorPlanImages absent, id is R.id.rvFloorPlanImages
    // and its name goes into the message. textFloorPlanDescription is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
