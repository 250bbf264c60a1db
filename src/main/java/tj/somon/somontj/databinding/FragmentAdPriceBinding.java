/*
 * Wraps the inflated fragment_ad_price layout beneath a FrameLayout root: a price field, a
 * currency label, a price block holding an AdPriceAttributesView, a scroll view, a next button and
 * a progress bar. Callers get an instance from inflate or, for an existing tree, from bind. Both
 * paths end in bind's seven ordered lookups, and the private constructor only stores what they
 * found. The fields are final, so a binding stays tied to the views it was built from.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.AdPriceAttributesView;
import tj.somon.somontj.view.text.StatelyEditText;

/**
 * Holds the views of R.layout.fragment_ad_price that the code reads.
 */
public final class FragmentAdPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatelyEditText adPrice;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final LinearLayout llPriceBlock;

  @NonNull
  public final AdPriceAttributesView priceAttributesView;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCurrency;

  private FragmentAdPriceBinding(@NonNull FrameLayout rootView, @NonNull StatelyEditText adPrice, @NonNull Button btnNextAction, @NonNull LinearLayout llPriceBlock, @NonNull AdPriceAttributesView priceAttributesView, @NonNull ProgressBar progressLoader, @NonNull NestedScrollView scrollView, @NonNull TextView tvCurrency) {
    this.rootView = rootView;
    this.adPrice = adPrice;
    this.btnNextAction = btnNextAction;
    this.llPriceBlock = llPriceBlock;
    this.priceAttributesView = priceAttributesView;
    this.progressLoader = progressLoader;
    this.scrollView = scrollView;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_price, parent, false);
    // addView runs only after inflation with attachToRoot false, so the view is added exactly
    // once. With attachToParent true, a null parent would throw here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ad_price;
      // findChildViewById returns a generic type, so a view with this id but of some other class
      // fails with ClassCastException at this assignment rather than reaching the null check.
      StatelyEditText adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.ll_price_block;
      LinearLayout llPriceBlock = ViewBindings.findChildViewById(rootView, id);
      if (llPriceBlock == null) {
        break missingId;
      }

      id = R.id.price_attributes_view;
      AdPriceAttributesView priceAttributesView = ViewBindings.findChildViewById(rootView, id);
      if (priceAttributesView == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      return new FragmentAdPriceBinding((FrameLayout) rootView, adPrice, btnNextAction, llPriceBlock, priceAttributesView, progressLoader, scrollView, tvCurrency);
    }
    // Example: if ad_price, btn_next_action and ll_price_block are found but price_attributes_view
    // is not, id here is R.id.price_attributes_view. getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
