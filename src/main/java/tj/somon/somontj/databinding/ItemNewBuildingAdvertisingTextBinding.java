/*
 * Binds item_new_building_advertising_text to an object that exposes three TextViews under a
 * LinearLayout root. Either inflate overload builds the tree and then hands it to bind. bind
 * checks, in order, for text_title, text_description and text_read_more. It builds the binding
 * only if all three are present and otherwise throws with the name of the first one absent.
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

/**
 * Binds item_new_building_advertising_text: title, shortened text and the "read more" link.
 */
public final class ItemNewBuildingAdvertisingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textReadMore;

  /**
   * This private constructor is invoked solely by bind, once every view has been found.
   */
  private ItemNewBuildingAdvertisingTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textDescription, @NonNull TextView textReadMore) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.textReadMore = textReadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingAdvertisingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that inflates with no parent, so the root gets no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingAdvertisingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve layout params; attaching happens separately so that
    // bind always works on the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_building_advertising_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingAdvertisingTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_read_more;
      TextView textReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout for this cast to succeed.
      return new ItemNewBuildingAdvertisingTextBinding((LinearLayout) rootView, textTitle, textDescription, textReadMore);
    }
    // This code runs only after a failed lookup. If text_title and text_description exist but
    // text_read_more does not, the exception names text_read_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
