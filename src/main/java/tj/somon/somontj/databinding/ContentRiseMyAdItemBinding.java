/*
 * Binds a RelativeLayout-rooted item layout to typed fields. These are two buttons, a radio
 * button, two ConstraintLayout Groups, five text views, and plain View and FrameLayout references.
 * Only bind is offered, so callers inflate the layout themselves and pass its root. bind resolves
 * all thirteen ids in a fixed order and builds the object only when each one is found. The first
 * absent id is turned into its resource name and thrown as a NullPointerException.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ContentRiseMyAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnDone;

  /**
   * Despite its name, this field holds a RadioButton, not a CheckBox. Once it is checked, tapping
   * it again does not uncheck it; only code can clear it.
   */
  @NonNull
  public final RadioButton checkBox;

  /**
   * This is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View freeRiseDivider;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting
   * visibility on this one field shows or hides that whole set.
   */
  @NonNull
  public final Group groupFreeRise;

  /**
   * This is a second Group; its referenced views are switched independently of groupFreeRise.
   */
  @NonNull
  public final Group groupFreeRiseUpdated;

  @NonNull
  public final TextView textFreRiseUpdatedDesc;

  @NonNull
  public final TextView textFreRiseUpdatedTitle;

  @NonNull
  public final TextView textFreeRaiseAdDescription;

  @NonNull
  public final TextView textFreeRiseDate;

  @NonNull
  public final TextView textUpdate;

  /**
   * This is a plain View reference; code uses it only through View methods.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Here viewLoader is a plain FrameLayout, not a nested binding, so its children are not exposed
   * as fields.
   */
  @NonNull
  public final FrameLayout viewLoader;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
  private ContentRiseMyAdItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnDone, @NonNull RadioButton checkBox, @NonNull View freeRiseDivider,
      @NonNull Group groupFreeRise, @NonNull Group groupFreeRiseUpdated,
      @NonNull TextView textFreRiseUpdatedDesc, @NonNull TextView textFreRiseUpdatedTitle,
      @NonNull TextView textFreeRaiseAdDescription, @NonNull TextView textFreeRiseDate,
      @NonNull TextView textUpdate, @NonNull View viewBackground, @NonNull FrameLayout viewLoader) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnDone = btnDone;
    this.checkBox = checkBox;
    this.freeRiseDivider = freeRiseDivider;
    this.groupFreeRise = groupFreeRise;
    this.groupFreeRiseUpdated = groupFreeRiseUpdated;
    this.textFreRiseUpdatedDesc = textFreRiseUpdatedDesc;
    this.textFreRiseUpdatedTitle = textFreRiseUpdatedTitle;
    this.textFreeRaiseAdDescription = textFreeRaiseAdDescription;
    this.textFreeRiseDate = textFreeRiseDate;
    this.textUpdate = textUpdate;
    this.viewBackground = viewBackground;
    this.viewLoader = viewLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRiseMyAdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The search stops at the first null. With checkBox and viewLoader both missing, the
      // exception names checkBox.
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkBox;
      RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.freeRiseDivider;
      View freeRiseDivider = ViewBindings.findChildViewById(rootView, id);
      if (freeRiseDivider == null) {
        break missingId;
      }

      id = R.id.groupFreeRise;
      // A Group is itself a View in the hierarchy, so it is found by id the same way as the
      // visible children.
      Group groupFreeRise = ViewBindings.findChildViewById(rootView, id);
      if (groupFreeRise == null) {
        break missingId;
      }

      id = R.id.groupFreeRiseUpdated;
      Group groupFreeRiseUpdated = ViewBindings.findChildViewById(rootView, id);
      if (groupFreeRiseUpdated == null) {
        break missingId;
      }

      id = R.id.textFreRiseUpdatedDesc;
      TextView textFreRiseUpdatedDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFreRiseUpdatedDesc == null) {
        break missingId;
      }

      id = R.id.textFreRiseUpdatedTitle;
      TextView textFreRiseUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFreRiseUpdatedTitle == null) {
        break missingId;
      }

      id = R.id.textFreeRaiseAdDescription;
      TextView textFreeRaiseAdDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFreeRaiseAdDescription == null) {
        break missingId;
      }

      id = R.id.textFreeRiseDate;
      TextView textFreeRiseDate = ViewBindings.findChildViewById(rootView, id);
      if (textFreeRiseDate == null) {
        break missingId;
      }

      id = R.id.textUpdate;
      TextView textUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewLoader;
      FrameLayout viewLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewLoader == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded, and the root must be a
      // RelativeLayout for the cast to pass.
      return new ContentRiseMyAdItemBinding((RelativeLayout) rootView, btnApply, btnDone, checkBox,
          freeRiseDivider, groupFreeRise, groupFreeRiseUpdated, textFreRiseUpdatedDesc,
          textFreRiseUpdatedTitle, textFreeRaiseAdDescription, textFreeRiseDate, textUpdate,
          viewBackground, viewLoader);
    }
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
