/*
 * Wraps the inflated fragment_payment_code layout with a LinearLayout root. The inflate overloads
 * inflate the layout, add it to a parent only when asked, and pass the root to bind. bind looks up
 * the button, the StatelyEditText, the description and the resend text by id, in that order. A
 * binding is returned only when all four are found; otherwise the id whose lookup failed is named
 * in a NullPointerException.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.view.text.StatelyEditText;

import tj.somon.somontj.R;

/**
 * Code step of the mobile-balance top-up: the code field, the description, the resend text and the next button.
 */
public final class FragmentPaymentCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextAction;

  /**
   * A StatelyEditText from tj.somon.somontj.view.text; the field name follows the id set_code.
   */
  @NonNull
  public final StatelyEditText setCode;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView tvReSendCode;

  private FragmentPaymentCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextAction, @NonNull StatelyEditText setCode, @NonNull TextView textDescription, @NonNull TextView tvReSendCode) {
    this.rootView = rootView;
    this.btnNextAction = btnNextAction;
    this.setCode = setCode;
    this.textDescription = textDescription;
    this.tvReSendCode = tvReSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCodeBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when control breaks out of the block it still identifies
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.set_code;
      StatelyEditText setCode = ViewBindings.findChildViewById(rootView, id);
      if (setCode == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.tv_re_send_code;
      TextView tvReSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReSendCode == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out; the root is cast to LinearLayout.
      return new FragmentPaymentCodeBinding((LinearLayout) rootView, btnNextAction, setCode, textDescription, tvReSendCode);
    }
    // If only tv_re_send_code is absent, the three earlier lookups succeed and id still equals
    // R.id.tv_re_send_code, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
