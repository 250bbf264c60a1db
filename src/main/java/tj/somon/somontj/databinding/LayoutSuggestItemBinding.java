/*
 * Binds a layout with a ConstraintLayout root and two TextView children, text_query and
 * text_suggest, exposed as textQuery and textSuggest. bind looks them up in that order and builds
 * the instance only when both exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutSuggestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textQuery;

  @NonNull
  public final TextView textSuggest;

  private LayoutSuggestItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textQuery,
      @NonNull TextView textSuggest) {
    this.rootView = rootView;
    this.textQuery = textQuery;
    this.textSuggest = textSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.text_query;
      TextView textQuery = ViewBindings.findChildViewById(rootView, id);
      if (textQuery == null) {
        break missingId;
      }

      // Reached only after text_query was found, so when both are absent the message names
      // text_query, not text_suggest.
      id = R.id.text_suggest;
      TextView textSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textSuggest == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new LayoutSuggestItemBinding((ConstraintLayout) rootView, textQuery, textSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
