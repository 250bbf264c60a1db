/*
 * Gives typed access to the item_category_footer layout: a RelativeLayout root and one child
 * exposed as imageDivider. inflate builds the tree unattached and passes it to bind. bind looks
 * the child up once and throws a NullPointerException naming its id if it is absent.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemCategoryFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View imageDivider;

  private ItemCategoryFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull View imageDivider) {
    this.rootView = rootView;
    this.imageDivider = imageDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_footer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      View imageDivider;
      id = R.id.imageDivider;
      imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException. With a single
      // lookup, imageDivider is the only id the error can name.
      return new ItemCategoryFooterBinding((RelativeLayout) rootView, imageDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
