/*
 * Gives typed access to a row made of a features RecyclerView and a price TextView under a
 * LinearLayout root. Both inflate overloads funnel into bind, which looks the two children up in
 * turn and records the current id before each lookup. Either both views are found and a binding is
 * returned, or bind throws a NullPointerException naming the first id it could not find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_listing_apartment: an offer row with its features and price.
 */
public final class ItemListingApartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final TextView textPrice;

  private ItemListingApartmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFeatures, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.rvFeatures = rvFeatures;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. The view is added to the parent only on the
    // attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_listing_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingApartmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new ItemListingApartmentBinding((LinearLayout) rootView, rvFeatures, textPrice);
    }
    // Example: if rv_features is found but text_price is not, id was last set to R.id.text_price,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
