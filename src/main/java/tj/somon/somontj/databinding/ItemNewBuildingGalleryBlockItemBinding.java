/*
 * Holds the views of a titled gallery row: a title, a next-arrow icon and a RecyclerView under a
 * LinearLayout root. inflate creates the row and calls bind. bind looks up text_title, icon_next
 * and rv_items in that order and throws on the first one absent, so every field is set in a
 * returned binding. The caller fills the title, wires the arrow and gives the list its adapter.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_gallery_block_item: a titled horizontal gallery with a "next" arrow.
 */
public final class ItemNewBuildingGalleryBlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * An ImageView stored apart from the title; any click handling on it is up to the caller.
   */
  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final RecyclerView rvItems;

  private ItemNewBuildingGalleryBlockItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull ImageView iconNext, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.iconNext = iconNext;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingGalleryBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller positions the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingGalleryBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching, when asked, is done by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_new_building_gallery_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingGalleryBlockItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // If icon_next is absent, id holds R.id.icon_next at the break, and rv_items is never looked
      // up.
      id = R.id.icon_next;
      ImageView iconNext = ViewBindings.findChildViewById(rootView, id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException after the
      // three lookups.
      return new ItemNewBuildingGalleryBlockItemBinding((LinearLayout) rootView, textTitle, iconNext, rvItems);
    }
    // getResourceName turns the failing id into its full resource name; it throws instead if these
    // resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
