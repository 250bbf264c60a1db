/*
 * Holds the views of one construction-stage row: a ShapeableImageView background, a check icon, a
 * date and a description inside a LinearLayout root. inflate creates the row, and bind pulls out
 * the four children in that order, throwing on the first one missing, so a returned binding has
 * all of them. The caller sets the date, the description and the icons' state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_construction: stage mark, date and description of a construction stage.
 */
public final class ItemNewBuildingConstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material ShapeableImageView rather than a plain ImageView, so caller code can
   * change its shape appearance through this field.
   */
  @NonNull
  public final ShapeableImageView iconBackground;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDescription;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemNewBuildingConstructionBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView iconBackground, @NonNull ImageView iconCheck, @NonNull TextView textDate, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.iconCheck = iconCheck;
    this.textDate = textDate;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingConstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingConstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_building_construction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingConstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_background;
      // findChildViewById returns a generic type, so the check that the view is a
      // ShapeableImageView happens at this assignment; a plain ImageView under icon_background
      // throws ClassCastException instead of reaching the break.
      ShapeableImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.icon_check;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ItemNewBuildingConstructionBinding((LinearLayout) rootView, iconBackground, iconCheck, textDate, textDescription);
    }
    // Reached only through a break; id names whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
