/*
 * Binds the code-verification screen's views: the PIN entry field, an included progress layout,
 * the error, resend-timer and title texts, and the toolbar. Both inflate overloads end in bind,
 * which looks up each view under the root. If one is missing, bind throws a single
 * NullPointerException naming the first missing id, so any binding it returns has every field set.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poovam.pinedittextfield.PinField;

import tj.somon.somontj.R;

/**
 * Binds fragment_verify_code: the code sent to a new phone, its error and the resend timer.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinField pinCode;

  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textResendTimer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVerifyCodeBinding(@NonNull FrameLayout rootView, @NonNull PinField pinCode, @NonNull LayoutProgressBinding progress, @NonNull TextView textError, @NonNull TextView textResendTimer, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pinCode = pinCode;
    this.progress = progress;
    this.textError = textError;
    this.textResendTimer = textResendTimer;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached here; attachToParent true
    // with a null parent fails in addView on the next line.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.pin_code;
      PinField pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because the id belongs to an included layout's root, not to one
      // widget type.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding, so its inner views are resolved by
      // LayoutProgressBinding.bind rather than by this method.
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_resend_timer;
      TextView textResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (textResendTimer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after every
      // lookup has succeeded.
      return new FragmentVerifyCodeBinding((FrameLayout) rootView, pinCode, binding_progress, textError, textResendTimer, textTitle, toolbar);
    }
    // id is the last id tried. For example, if the PIN field and the progress layout were found
    // but the error text was not, id is R.id.text_error and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
