/*
 * Binds a layout with a ConstraintLayout root holding one TextView, text_titles, exposed as
 * textTitles. bind throws a NullPointerException naming that id when it is absent, and otherwise
 * builds the instance.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutTitlesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitles;

  private LayoutTitlesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitles) {
    this.rootView = rootView;
    this.textTitles = textTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated tree, since the class has no inflate method.
   */
  @NonNull
  public static LayoutTitlesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.text_titles;
      TextView textTitles = ViewBindings.findChildViewById(rootView, id);
      if (textTitles == null) {
        break missingId;
      }

      // Even with the child found, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutTitlesItemBinding((ConstraintLayout) rootView, textTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
