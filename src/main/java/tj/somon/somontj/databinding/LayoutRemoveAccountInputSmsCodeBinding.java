/*
 * Binds the layout_remove_account_input_sms_code hierarchy, a LinearLayout root that holds a
 * MaskedEditText and a TextView, and exposes them as codeInput and error. inflate inflates the
 * layout unattached, optionally adds it to the parent, then calls bind. bind finds codeInput first
 * and error second, throwing with the resource name of the first id that is missing.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import tj.somon.somontj.R;

public final class LayoutRemoveAccountInputSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskedEditText codeInput;

  @NonNull
  public final TextView error;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private LayoutRemoveAccountInputSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaskedEditText codeInput, @NonNull TextView error) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.error = error;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAccountInputSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAccountInputSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the new LinearLayout rather than
    // parent. When attachment is requested it happens through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_remove_account_input_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAccountInputSmsCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.codeInput;
      MaskedEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new LayoutRemoveAccountInputSmsCodeBinding((LinearLayout) rootView, codeInput, error);
    }
    // Example: a layout without an error view reaches here with id equal to R.id.error, because
    // codeInput was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
