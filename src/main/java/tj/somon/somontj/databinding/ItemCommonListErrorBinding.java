/*
 * Binds a ConstraintLayout list error item made of a reload MaterialButton, an error ImageView,
 * and description and title TextViews. bind tries btnReload, iconError, textDescription and
 * textTitle beneath the root, in that order. Only a full set produces a binding. The first absent
 * view ends the search, and bind throws a NullPointerException built from that view's resource
 * name.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.somon.somontj.R;

public final class ItemCommonListErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReload;

  @NonNull
  public final ImageView iconError;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ItemCommonListErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReload, @NonNull ImageView iconError,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.iconError = iconError;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonListErrorBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps out of this labeled block. Since id is reassigned before each
    // lookup, a missing textTitle, for instance, is reported even when the three earlier views
    // were found.
    missingId: {
      id = R.id.btnReload;
      MaterialButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.iconError;
      ImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, and the found children are passed
      // in the same order they were looked up.
      return new ItemCommonListErrorBinding((ConstraintLayout) rootView, btnReload, iconError,
          textDescription, textTitle);
    }
    // The message uses the resource name rather than the raw int, so it reads as the view's id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
