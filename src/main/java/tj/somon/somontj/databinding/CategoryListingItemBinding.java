/*
 * Inflates category_listing_item, a FrameLayout that wraps one CategoryListingView, and exposes
 * that view as rvCategoryCounters. The inflate overloads build the view tree and pass it to bind,
 * which finds the child by id or throws.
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
import tj.somon.somontj.ui.listing.CategoryListingView;

import tj.somon.somontj.R;

public final class CategoryListingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CategoryListingView rvCategoryCounters;

  private CategoryListingItemBinding(@NonNull FrameLayout rootView, @NonNull CategoryListingView rvCategoryCounters) {
    this.rootView = rootView;
    this.rvCategoryCounters = rvCategoryCounters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false so it can build layout params from it.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.category_listing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rvCategoryCounters;
      CategoryListingView rvCategoryCounters = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryCounters == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException even when the child is present.
      return new CategoryListingItemBinding((FrameLayout) rootView, rvCategoryCounters);
    }
    // This is reached only when the lookup found nothing, and the exception message carries the
    // resource name of rvCategoryCounters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
