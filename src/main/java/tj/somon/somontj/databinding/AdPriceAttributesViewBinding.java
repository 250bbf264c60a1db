/*
 * Binds ad_price_attributes_view into a caller-supplied parent, which itself becomes the binding's
 * root. inflate adds the layout's views straight into that parent, then binds the parent, where
 * bind must find rv_attributes or throw a NullPointerException naming it.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class AdPriceAttributesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvAttributes;

  private AdPriceAttributesViewBinding(@NonNull View rootView, @NonNull RecyclerView rvAttributes) {
    this.rootView = rootView;
    this.rvAttributes = rvAttributes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPriceAttributesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      // The annotation alone is not enforced at runtime, so a null parent is rejected here
      // explicitly.
      throw new NullPointerException("parent");
    }
    // Because a non-null root is passed and no flag is given, the inflater attaches the inflated
    // content to parent.
    inflater.inflate(R.layout.ad_price_attributes_view, parent);
    // The parent is bound, so the search for rv_attributes covers every child the parent holds,
    // including ones added earlier.
    return bind(parent);
  }

  @NonNull
  public static AdPriceAttributesViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_attributes;
      RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvAttributes == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new AdPriceAttributesViewBinding(rootView, rvAttributes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
