/*
 * Wraps a FrameLayout item that exposes the TextView textTitle. bind looks up textTitle beneath
 * the given root and returns a binding over both views. Otherwise it throws a NullPointerException
 * built from the resource name of the missing id.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemAttributesSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTitle;

  private ItemAttributesSingleChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributesSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textTitle;
      // The lookup returns null when no view below the root has this id, which leads to the break
      // and the error path.
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of any other type fails with a ClassCastException.
      return new ItemAttributesSingleChoiceBinding((FrameLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
