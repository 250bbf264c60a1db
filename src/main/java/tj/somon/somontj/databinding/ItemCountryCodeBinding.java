/*
 * Binds a ConstraintLayout row holding a ShapeableImageView iconCountry, an ImageView iconSelected
 * and a TextView textCountryCode. bind looks for these three under the root in that order and
 * returns a binding when all are present. On the first miss it throws a NullPointerException
 * carrying that view's resource name.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tj.somon.somontj.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iconCountry;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final TextView textCountryCode;

  private ItemCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iconCountry, @NonNull ImageView iconSelected,
      @NonNull TextView textCountryCode) {
    this.rootView = rootView;
    this.iconCountry = iconCountry;
    this.iconSelected = iconSelected;
    this.textCountryCode = textCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block through break. id keeps the value set just before the
    // failed lookup, so a missing textCountryCode is the id reported even though both icons were
    // found.
    missingId: {
      id = R.id.iconCountry;
      // iconCountry must be a ShapeableImageView; a plain ImageView with this id fails at this
      // assignment with a ClassCastException.
      ShapeableImageView iconCountry = ViewBindings.findChildViewById(rootView, id);
      if (iconCountry == null) {
        break missingId;
      }

      id = R.id.iconSelected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.textCountryCode;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ItemCountryCodeBinding((ConstraintLayout) rootView, iconCountry, iconSelected,
          textCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
