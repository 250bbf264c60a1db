/*
 * Holds the inflated fragment_jcc_form_payment layout, a FrameLayout root around a single WebView,
 * and exposes the WebView as a final field. inflate builds the view tree and passes its root to
 * bind. bind looks the WebView up by id once and throws a NullPointerException naming the id when
 * it is absent.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The bank's card payment form (JCC), shown in a web view.
 */
public final class FragmentJccFormPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id wv_jcc_purchase_view. It is non-null in every instance, since bind builds
   * none without it.
   */
  @NonNull
  public final WebView wvJccPurchaseView;

  private FragmentJccFormPaymentBinding(@NonNull FrameLayout rootView, @NonNull WebView wvJccPurchaseView) {
    this.rootView = rootView;
    this.wvJccPurchaseView = wvJccPurchaseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJccFormPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJccFormPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns the layout root rather than the parent. The optional
    // attach follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jcc_form_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJccFormPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the search so that, after a break, the error message can name this
      // exact id.
      id = R.id.wv_jcc_purchase_view;
      WebView wvJccPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (wvJccPurchaseView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentJccFormPaymentBinding((FrameLayout) rootView, wvJccPurchaseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
