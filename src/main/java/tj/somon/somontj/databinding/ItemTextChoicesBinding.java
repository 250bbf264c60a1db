/*
 * Binds the item_text_choices layout: a LinearLayout root with a Material ChipGroup in it. Each
 * inflate call reaches bind, which looks the ChipGroup up by id under the given root and passes
 * both to the private constructor; callers then fill chipGroup and use getRoot to place the row.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import tj.somon.somontj.R;

/**
 * A question answered with several choices (chips made in code).
 */
public final class ItemTextChoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  private ItemTextChoicesBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is inflated detached and never added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; with attachToParent true it is then
    // added to parent by hand.
    View root = inflater.inflate(R.layout.item_text_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ItemTextChoicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      return new ItemTextChoicesBinding((LinearLayout) rootView, chipGroup);
    }
    // Reached only when the lookup above found no ChipGroup; the id is turned into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
