/*
 * Binds item_new_building_card_developer, a LinearLayout root with five required children: a logo
 * ImageView, a title TextView, an address TextView, a RecyclerView and a MaterialButton. Both
 * inflate overloads build the tree and then call bind. bind resolves the children in a fixed order
 * and stops at the first one absent, throwing with its resource name. The binding only exposes the
 * views; it attaches no adapter to rvItems and no listener to btnContacts.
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
import com.google.android.material.button.MaterialButton;

import tj.somon.somontj.R;

/**
 * Binds item_new_building_card_developer: developer logo, name, address, facts and the contacts button.
 */
public final class ItemNewBuildingCardDeveloperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDeveloperPreview;

  @NonNull
  public final TextView textDeveloperTitle;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialButton btnContacts;

  /**
   * bind is the sole caller, and it invokes this only after all five lookups have succeeded.
   */
  private ItemNewBuildingCardDeveloperBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDeveloperPreview, @NonNull TextView textDeveloperTitle, @NonNull TextView textAddress, @NonNull RecyclerView rvItems, @NonNull MaterialButton btnContacts) {
    this.rootView = rootView;
    this.iconDeveloperPreview = iconDeveloperPreview;
    this.textDeveloperTitle = textDeveloperTitle;
    this.textAddress = textAddress;
    this.rvItems = rvItems;
    this.btnContacts = btnContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the card is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. addView follows only when attachToParent is true, which keeps
    // the root passed to bind as the card itself. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_building_card_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardDeveloperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: logo, title,
      // address, list, then button.
      id = R.id.icon_developer_preview;
      ImageView iconDeveloperPreview = ViewBindings.findChildViewById(rootView, id);
      if (iconDeveloperPreview == null) {
        break missingId;
      }

      id = R.id.text_developer_title;
      TextView textDeveloperTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDeveloperTitle == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.btn_contacts;
      MaterialButton btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new ItemNewBuildingCardDeveloperBinding((LinearLayout) rootView, iconDeveloperPreview, textDeveloperTitle, textAddress, rvItems, btnContacts);
    }
    // Reached only via a break. If the logo and title exist but both text_address and btn_contacts
    // are absent, the message names text_address, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
