/*
 * Inflates or wraps the price_attribute_item layout: a FrameLayout root whose one required child
 * is an AdPriceSettingItemView. The binding only locates that child; what the custom view shows or
 * does is up to AdPriceSettingItemView itself.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.AdPriceSettingItemView;

import tj.somon.somontj.R;

public final class PriceAttributeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single custom child; getRoot returns the frame around it, which is what gets added to a
   * container.
   */
  @NonNull
  public final AdPriceSettingItemView priceAttribute;

  private PriceAttributeItemBinding(@NonNull FrameLayout rootView, @NonNull AdPriceSettingItemView priceAttribute) {
    this.rootView = rootView;
    this.priceAttribute = priceAttribute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; a true attachToParent requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.price_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceAttributeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With one required child, the exception below can only ever name price_attribute.
      id = R.id.price_attribute;
      AdPriceSettingItemView priceAttribute = ViewBindings.findChildViewById(rootView, id);
      if (priceAttribute == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top view is another type fails here with a
      // ClassCastException.
      return new PriceAttributeItemBinding((FrameLayout) rootView, priceAttribute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
