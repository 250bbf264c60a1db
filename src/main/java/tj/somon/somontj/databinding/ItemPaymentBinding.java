/*
 * Inflates or wraps item_payment and holds its LinearLayout root with one Button and six TextViews
 * found inside it. Each inflate path ends in bind, which finds the seven children in a fixed
 * order, btnCancel first and tvSum last, and only then constructs the holder. The first absent
 * child stops the search and is named in the exception, so a returned holder has no null field.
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

import tj.somon.somontj.R;

/**
 * One payment of the history (PaymentAdapter): its name, advert number, pay system, date, status and sum, and the cancel button of a waiting payment.
 */
public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvAdId;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaySystem;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSum;

  private ItemPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull TextView tvAdId, @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvPaySystem, @NonNull TextView tvStatus, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvAdId = tvAdId;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPaySystem = tvPaySystem;
    this.tvStatus = tvStatus;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row itself instead of the parent. When attachToParent is
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it on the first child that was not
    // found. For example, it is R.id.tvDate when btnCancel and tvAdId were found but tvDate was
    // not.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvAdId;
      TextView tvAdId = ViewBindings.findChildViewById(rootView, id);
      if (tvAdId == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPaySystem;
      TextView tvPaySystem = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySystem == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      return new ItemPaymentBinding((LinearLayout) rootView, btnCancel, tvAdId, tvDate, tvName, tvPaySystem, tvStatus, tvSum);
    }
    // getResourceName gives the package:type/entry form, so that tvDate case produces a message
    // ending in id/tvDate. Throwing rather than returning null means callers never receive a
    // partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
