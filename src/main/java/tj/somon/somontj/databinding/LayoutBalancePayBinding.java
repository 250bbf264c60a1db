/*
 * Gives typed access to the views of a layout whose root is a LinearLayout holding two panels and
 * three text views. inflate creates the tree without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind looks up the five children by id and throws
 * NullPointerException naming the first one missing.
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

import tj.somon.somontj.R;

/**
 * The wallet's balance and the sum to pay for a service.
 */
public final class LayoutBalancePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pnlBalance;

  @NonNull
  public final LinearLayout pnlPrice;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final TextView tvToPayTitle;

  private LayoutBalancePayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pnlBalance, @NonNull LinearLayout pnlPrice, @NonNull TextView tvBalance, @NonNull TextView tvToPay, @NonNull TextView tvToPayTitle) {
    this.rootView = rootView;
    this.pnlBalance = pnlBalance;
    this.pnlPrice = pnlPrice;
    this.tvBalance = tvBalance;
    this.tvToPay = tvToPay;
    this.tvToPayTitle = tvToPayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created detached and must be added to a container by the caller.
   */
  @NonNull
  public static LayoutBalancePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and calls parent.addView only afterwards, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static LayoutBalancePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_balance_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalancePayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pnlBalance, pnlPrice, tvBalance, tvToPay, tvToPayTitle. A break on
    // any of them skips the rest and carries that id to the error below the block.
    missingId: {
      id = R.id.pnlBalance;
      LinearLayout pnlBalance = ViewBindings.findChildViewById(rootView, id);
      if (pnlBalance == null) {
        break missingId;
      }

      id = R.id.pnlPrice;
      LinearLayout pnlPrice = ViewBindings.findChildViewById(rootView, id);
      if (pnlPrice == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvToPay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.tvToPayTitle;
      TextView tvToPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToPayTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutBalancePayBinding((LinearLayout) rootView, pnlBalance, pnlPrice, tvBalance, tvToPay, tvToPayTitle);
    }
    // getResourceName turns the failed id into its full name for the message, for example one
    // ending in id/tvToPay when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
