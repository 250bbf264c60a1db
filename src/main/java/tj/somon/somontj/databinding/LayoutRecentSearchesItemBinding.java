/*
 * Binds a layout whose ConstraintLayout root holds one TextView with id text_searches, exposed as
 * textSearches. bind finds that child, throws a NullPointerException naming the id when it is
 * absent, and otherwise builds the instance.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutRecentSearchesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSearches;

  private LayoutRecentSearchesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSearches) {
    this.rootView = rootView;
    this.textSearches = textSearches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentSearchesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.text_searches;
      TextView textSearches = ViewBindings.findChildViewById(rootView, id);
      if (textSearches == null) {
        break missingId;
      }

      // Even with the child found, this cast throws ClassCastException if the given root is not a
      // ConstraintLayout.
      return new LayoutRecentSearchesItemBinding((ConstraintLayout) rootView, textSearches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
