/*
 * Binds ad_price_view, a LinearLayout with a StatelyEditText for the price and an
 * AdPriceAttributesView below it. inflate builds the tree and forwards the root to bind. bind
 * resolves ad_price, then price_attributes_view, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.AdPriceAttributesView;
import tj.somon.somontj.view.text.StatelyEditText;

import tj.somon.somontj.R;

public final class AdPriceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatelyEditText adPrice;

  @NonNull
  public final AdPriceAttributesView priceAttributesView;

  private AdPriceViewBinding(@NonNull LinearLayout rootView, @NonNull StatelyEditText adPrice, @NonNull AdPriceAttributesView priceAttributesView) {
    this.rootView = rootView;
    this.adPrice = adPrice;
    this.priceAttributesView = priceAttributesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, reaches bind, while the parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.ad_price_view, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPriceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ad_price is checked before price_attributes_view, so when both are absent the message names
    // ad_price.
    missingId: {
      id = R.id.ad_price;
      StatelyEditText adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.price_attributes_view;
      AdPriceAttributesView priceAttributesView = ViewBindings.findChildViewById(rootView, id);
      if (priceAttributesView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new AdPriceViewBinding((LinearLayout) rootView, adPrice, priceAttributesView);
    }
    // Example: with ad_price found but price_attributes_view absent, id is
    // R.id.price_attributes_view, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
