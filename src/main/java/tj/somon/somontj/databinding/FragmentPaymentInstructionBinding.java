/*
 * Wraps the inflated fragment_payment_instruction layout, whose root is a ScrollView. bind fetches
 * the exit button, the three section texts and the title by id, in that order, and constructs the
 * binding once every lookup succeeds. The inflate overloads are thin entry points into bind. The
 * one-argument form inflates without a parent; the three-argument form uses the parent for layout
 * parameters and adds the view to it only when asked.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * How to pay at a payment terminal: a title, three sections and the button that leaves the payment.
 */
public final class FragmentPaymentInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button exitPayment;

  @NonNull
  public final TextView tvSection1;

  @NonNull
  public final TextView tvSection2;

  @NonNull
  public final TextView tvSection3;

  @NonNull
  public final TextView tvTitle;

  private FragmentPaymentInstructionBinding(@NonNull ScrollView rootView, @NonNull Button exitPayment, @NonNull TextView tvSection1, @NonNull TextView tvSection2, @NonNull TextView tvSection3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.exitPayment = exitPayment;
    this.tvSection1 = tvSection1;
    this.tvSection2 = tvSection2;
    this.tvSection3 = tvSection3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_instruction, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentInstructionBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first missing view. With tv_section2 absent, tv_section3 and
    // tv_title are never looked up, and id stays R.id.tv_section2.
    missingId: {
      id = R.id.exit_payment;
      Button exitPayment = ViewBindings.findChildViewById(rootView, id);
      if (exitPayment == null) {
        break missingId;
      }

      id = R.id.tv_section1;
      TextView tvSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection1 == null) {
        break missingId;
      }

      id = R.id.tv_section2;
      TextView tvSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection2 == null) {
        break missingId;
      }

      id = R.id.tv_section3;
      TextView tvSection3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is another type, even when all
      // five children were found.
      return new FragmentPaymentInstructionBinding((ScrollView) rootView, exitPayment, tvSection1, tvSection2, tvSection3, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
