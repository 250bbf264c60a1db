/*
 * Binds the dialog_change_name layout, rooted at a LinearLayout, to an EditTextComponent and a
 * ProgressBar. Each inflate overload inflates without attaching, adds the root to the parent if
 * asked, and passes it to bind. bind checks both ids in order and builds the object only if each
 * one is found.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.EditTextComponent;

public final class DialogChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup assigns this without an explicit cast, so the view under R.id.pnlName must be an
   * EditTextComponent or the assignment throws a ClassCastException.
   */
  @NonNull
  public final EditTextComponent pnlName;

  @NonNull
  public final ProgressBar progress;

  private DialogChangeNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextComponent pnlName, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.pnlName = pnlName;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params while keeping the returned view
    // the layout root, which bind needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.dialog_change_name, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // pnlName is checked before progress, so with both missing the exception names pnlName.
      id = R.id.pnlName;
      EditTextComponent pnlName = ViewBindings.findChildViewById(rootView, id);
      if (pnlName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new DialogChangeNameBinding((LinearLayout) rootView, pnlName, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
