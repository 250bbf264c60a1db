/*
 * Wraps a LinearLayout row holding a text label and an editable text field, and exposes both as
 * final fields. Callers either inflate the row's layout, optionally adding it to a parent, or pass
 * an already inflated view to bind. Both paths end in bind, which finds the two children by id and
 * throws at once if either is absent.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * A survey row with a label and a text field.
 */
public final class ItemTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final TextView textLabel;

  private ItemTextFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText editComment, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters. Attaching is
    // done separately, so bind always receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_text_field, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ItemTextFieldBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      // editComment is checked first, so if both children are missing the error names editComment.
      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ItemTextFieldBinding((LinearLayout) rootView, editComment, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
