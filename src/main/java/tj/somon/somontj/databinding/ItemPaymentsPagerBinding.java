/*
 * Inflates or wraps item_payments_pager and holds its FrameLayout root with a SwipeRefreshLayout
 * and a RecyclerView found inside it. bind checks refreshItems before rvItems and returns a holder
 * only when both exist, so callers can use both fields without null checks.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * One page of the payment history: the pull-to-refresh list of its payments.
 */
public final class ItemPaymentsPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshItems;

  @NonNull
  public final RecyclerView rvItems;

  private ItemPaymentsPagerBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshItems, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.refreshItems = refreshItems;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value stays the inflated root because attachToRoot is false. Adding to the parent
    // is done afterwards only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payments_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentsPagerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and reaches the throw below with id still
    // set to the missing view. For example, id is R.id.rvItems when only the refresh layout was
    // found.
    missingId: {
      id = R.id.refreshItems;
      SwipeRefreshLayout refreshItems = ViewBindings.findChildViewById(rootView, id);
      if (refreshItems == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new ItemPaymentsPagerBinding((FrameLayout) rootView, refreshItems, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
