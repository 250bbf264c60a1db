/*
 * Inflates or wraps item_numbers_radio_group and holds its LinearLayout root with a RadioGroup and
 * a TextView label found inside it. inflate builds the view and hands it to bind, which looks up
 * the two children, radioGroup first, and constructs the holder only when both exist.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * A question answered on a scale of numbers (buttons made in code).
 */
public final class ItemNumbersRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textLabel;

  private ItemNumbersRadioGroupBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumbersRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumbersRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated row itself. Attaching is
    // done by hand when asked, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_numbers_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ItemNumbersRadioGroupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A view of any other type passed to
      // bind throws ClassCastException here, even after both lookups succeed.
      return new ItemNumbersRadioGroupBinding((LinearLayout) rootView, radioGroup, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
