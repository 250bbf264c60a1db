/*
 * Holds references to the four child views of listing_item_top_block: two ImageViews, a TextView
 * and a nested LinearLayout, under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind finds each child by id, builds the instance, and throws NullPointerException
 * naming the first id not found.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ListingItemTopBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCompanyLogo;

  @NonNull
  public final ImageView imageVerify;

  @NonNull
  public final LinearLayout itemTopBlock;

  @NonNull
  public final TextView textCompanyName;

  /**
   * Reached only from bind with all four views found, so none of the fields is null.
   */
  private ListingItemTopBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCompanyLogo, @NonNull ImageView imageVerify, @NonNull LinearLayout itemTopBlock, @NonNull TextView textCompanyName) {
    this.rootView = rootView;
    this.imageCompanyLogo = imageCompanyLogo;
    this.imageVerify = imageVerify;
    this.itemTopBlock = itemTopBlock;
    this.textCompanyName = textCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingItemTopBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingItemTopBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.listing_item_top_block, parent, false);
    // addView runs only when attachToParent is true, and parent must then be non-null or this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingItemTopBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_company_logo;
      ImageView imageCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageCompanyLogo == null) {
        break missingId;
      }

      id = R.id.image_verify;
      ImageView imageVerify = ViewBindings.findChildViewById(rootView, id);
      if (imageVerify == null) {
        break missingId;
      }

      id = R.id.item_top_block;
      LinearLayout itemTopBlock = ViewBindings.findChildViewById(rootView, id);
      if (itemTopBlock == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a LinearLayout.
      return new ListingItemTopBlockBinding((LinearLayout) rootView, imageCompanyLogo, imageVerify, itemTopBlock, textCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
