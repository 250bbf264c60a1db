/*
 * Wraps the floor-plan screen layout. inflate builds R.layout.fragment_ad_floor_plan, and bind
 * finds six children below the FrameLayout root: the next button, a FrameLayout container, the
 * plan and remove ImageViews, a progress bar and a hint text. These are kept in final fields. Each
 * id is looked up in a fixed order, the first missing one ends bind with a NullPointerException
 * that names it, and the holder is built only when all six are present.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_ad_floor_plan that the code reads.
 */
public final class FragmentAdFloorPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final FrameLayout containerFloorPlan;

  @NonNull
  public final ImageView ivFloorPlan;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView tvFloorPlanHint;

  /**
   * Private, so instances come only from bind, with every field non-null.
   */
  private FragmentAdFloorPlanBinding(@NonNull FrameLayout rootView, @NonNull Button btnNextAction, @NonNull FrameLayout containerFloorPlan, @NonNull ImageView ivFloorPlan, @NonNull ImageView ivRemove, @NonNull ProgressBar progressLoader, @NonNull TextView tvFloorPlanHint) {
    this.rootView = rootView;
    this.btnNextAction = btnNextAction;
    this.containerFloorPlan = containerFloorPlan;
    this.ivFloorPlan = ivFloorPlan;
    this.ivRemove = ivRemove;
    this.progressLoader = progressLoader;
    this.tvFloorPlanHint = tvFloorPlanHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ad_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflating makes a missing id fail at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentAdFloorPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    // A break carries the failing id out of the block to the throw.
    missingId: {
      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.container_floor_plan;
      // The result is cast to FrameLayout on assignment, so a view of another type under this id
      // throws ClassCastException instead of reaching the null check.
      FrameLayout containerFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (containerFloorPlan == null) {
        break missingId;
      }

      id = R.id.iv_floor_plan;
      ImageView ivFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivFloorPlan == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.tv_floor_plan_hint;
      TextView tvFloorPlanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorPlanHint == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new FragmentAdFloorPlanBinding((FrameLayout) rootView, btnNextAction, containerFloorPlan, ivFloorPlan, ivRemove, progressLoader, tvFloorPlanHint);
    }
    // The message ends with the missing entry's resource name, for example id/iv_remove when the
    // remove icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
