/*
 * Holds typed references to the views of a RelativeLayout-rooted screen. These are three buttons,
 * a loader layout with a progress bar, several text views and a nested LayoutBalancePayBinding.
 * The static bind method looks up each child id in a fixed order and builds the nested binding
 * from its container view. Only then does it call the private constructor, so every field is
 * non-null once an instance exists. If any id is absent, bind does not return a partial object; it
 * reports the first missing id in a NullPointerException.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ContentPaidRiseBinding implements ViewBinding {
  /**
   * This is the root the caller passed to bind, cast to RelativeLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddBalance;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPay;

  /**
   * LayoutBalancePayBinding.bind builds this from the view under R.id.containerBalancePay, so the
   * included layout's children are reached through it rather than through a raw View.
   */
  @NonNull
  public final LayoutBalancePayBinding containerBalancePay;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView riseDateDash;

  @NonNull
  public final TextView tvIncludedTax;

  @NonNull
  public final TextView tvRiseDate;

  @NonNull
  public final TextView tvRiseInterval;

  @NonNull
  public final TextView tvServiceAdded;

  @NonNull
  public final TextView tvText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null before calling it.
   */
  private ContentPaidRiseBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddBalance,
      @NonNull Button btnFinish, @NonNull Button btnPay,
      @NonNull LayoutBalancePayBinding containerBalancePay, @NonNull RelativeLayout loader,
      @NonNull ProgressBar progressBar, @NonNull TextView riseDateDash,
      @NonNull TextView tvIncludedTax, @NonNull TextView tvRiseDate,
      @NonNull TextView tvRiseInterval, @NonNull TextView tvServiceAdded, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnAddBalance = btnAddBalance;
    this.btnFinish = btnFinish;
    this.btnPay = btnPay;
    this.containerBalancePay = containerBalancePay;
    this.loader = loader;
    this.progressBar = progressBar;
    this.riseDateDash = riseDateDash;
    this.tvIncludedTax = tvIncludedTax;
    this.tvRiseDate = tvRiseDate;
    this.tvRiseInterval = tvRiseInterval;
    this.tvServiceAdded = tvServiceAdded;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout, because the last step casts it. A root of another type can
   * pass every lookup and then fail with a ClassCastException.
   */
  @NonNull
  public static ContentPaidRiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order and the first null stops the search. If btnPay and
      // tvText were both absent, id would still hold R.id.btnPay when the break runs, so only
      // btnPay is reported.
      id = R.id.btnAddBalance;
      Button btnAddBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBalance == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.containerBalancePay;
      View containerBalancePay = ViewBindings.findChildViewById(rootView, id);
      if (containerBalancePay == null) {
        break missingId;
      }
      // The included container is bound as soon as it is found, so its own lookups run before
      // loader and the text views are checked.
      LayoutBalancePayBinding binding_containerBalancePay = LayoutBalancePayBinding.bind(containerBalancePay);

      id = R.id.loader;
      RelativeLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riseDateDash;
      TextView riseDateDash = ViewBindings.findChildViewById(rootView, id);
      if (riseDateDash == null) {
        break missingId;
      }

      id = R.id.tvIncludedTax;
      TextView tvIncludedTax = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludedTax == null) {
        break missingId;
      }

      id = R.id.tvRiseDate;
      TextView tvRiseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseDate == null) {
        break missingId;
      }

      id = R.id.tvRiseInterval;
      TextView tvRiseInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseInterval == null) {
        break missingId;
      }

      id = R.id.tvServiceAdded;
      TextView tvServiceAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAdded == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups returned non-null views; the cast of the
      // root happens here, after the child checks.
      return new ContentPaidRiseBinding((RelativeLayout) rootView, btnAddBalance, btnFinish,
          btnPay, binding_containerBalancePay, loader, progressBar, riseDateDash, tvIncludedTax,
          tvRiseDate, tvRiseInterval, tvServiceAdded, tvText);
    }
    // getResourceName turns the numeric id into its name in the form package:type/entry, ending
    // for example in id/btnPay. The message therefore names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
