/*
 * Inflates or wraps publish_price_item and holds typed references to its LinearLayout root, a
 * nested LinearLayout price_group and three TextViews. inflate produces the view tree and passes
 * it to bind; bind checks the four ids in a fixed order and builds the binding only when all
 * resolve.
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

public final class PublishPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout under the root; it is a separate view from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout priceGroup;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFullPrice;

  @NonNull
  public final TextView tvTitle;

  private PublishPriceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout priceGroup, @NonNull TextView tvDiscount, @NonNull TextView tvFullPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.priceGroup = priceGroup;
    this.tvDiscount = tvDiscount;
    this.tvFullPrice = tvFullPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root's layout_ attributes get no LayoutParams; use the parent
    // overload when the root goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose: with true, the inflater would return parent instead of the
    // inflated root, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.publish_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishPriceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters only for reporting: price_group, tv_discount, tv_full_price, tv_title, and
      // the first of these not found is the one named.
      id = R.id.price_group;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_full_price;
      TextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PublishPriceItemBinding((LinearLayout) rootView, priceGroup, tvDiscount, tvFullPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
