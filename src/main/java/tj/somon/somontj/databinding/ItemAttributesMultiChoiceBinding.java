/*
 * Wraps a FrameLayout item whose only exposed view is the MaterialCheckBox cbTitle. bind fetches
 * that checkbox under the root. If it is absent, control jumps past the return to the throw, which
 * reports the missing id by its resource name.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import tj.somon.somontj.R;

public final class ItemAttributesMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox cbTitle;

  private ItemAttributesMultiChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox cbTitle) {
    this.rootView = rootView;
    this.cbTitle = cbTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributesMultiChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result takes its type from the local variable, so a view with this id that is not a
      // MaterialCheckBox fails with a ClassCastException instead of the missing-view error.
      id = R.id.cbTitle;
      MaterialCheckBox cbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbTitle == null) {
        break missingId;
      }

      return new ItemAttributesMultiChoiceBinding((FrameLayout) rootView, cbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
