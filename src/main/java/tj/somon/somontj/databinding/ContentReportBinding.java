/*
 * Gives typed access to the content_report layout: a ConstraintLayout root holding a button, an
 * EditText, its TextInputLayout and a TextView. inflate produces the tree unattached and passes it
 * to bind, which looks up the four children in a fixed order and stops at the first one missing.
 * ActivityReportBinding calls this bind on its included child, so a failure here also surfaces
 * while binding the activity.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tj.somon.somontj.R;

public final class ContentReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final EditText claimEdiText;

  @NonNull
  public final TextInputLayout claimEditTextLayout;

  @NonNull
  public final TextView textView3;

  private ContentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button2, @NonNull EditText claimEdiText,
      @NonNull TextInputLayout claimEditTextLayout, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.button2 = button2;
    this.claimEdiText = claimEdiText;
    this.claimEditTextLayout = claimEditTextLayout;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_report, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both button2 and textView3 are absent, the
      // message names button2, because the check on it breaks out first.
      id = R.id.button2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.claimEdiText;
      // The EditText and its TextInputLayout are looked up separately by id, so each must exist on
      // its own.
      EditText claimEdiText = ViewBindings.findChildViewById(rootView, id);
      if (claimEdiText == null) {
        break missingId;
      }

      id = R.id.claimEditTextLayout;
      TextInputLayout claimEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (claimEditTextLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Each returned field is non-null, and the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ContentReportBinding((ConstraintLayout) rootView, button2, claimEdiText,
          claimEditTextLayout, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
