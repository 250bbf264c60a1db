/*
 * Binds item_new_building_card_developer_info: a LinearLayout root holding a label TextView and a
 * value TextView. The inflate overloads create the tree, and bind checks text_developer_info and
 * then text_developer_value before building the object. If either is absent, a
 * NullPointerException names the first one missing.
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
 * Binds item_new_building_card_developer_info: one fact about the developer and its value.
 */
public final class ItemNewBuildingCardDeveloperInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDeveloperInfo;

  @NonNull
  public final TextView textDeveloperValue;

  /**
   * This constructor is private and is used only by bind, with both TextViews already confirmed.
   */
  private ItemNewBuildingCardDeveloperInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textDeveloperInfo, @NonNull TextView textDeveloperValue) {
    this.rootView = rootView;
    this.textDeveloperInfo = textDeveloperInfo;
    this.textDeveloperValue = textDeveloperValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBuildingCardDeveloperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBuildingCardDeveloperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching happens afterwards on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_building_card_developer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBuildingCardDeveloperInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_developer_info;
      TextView textDeveloperInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeveloperInfo == null) {
        break missingId;
      }

      id = R.id.text_developer_value;
      TextView textDeveloperValue = ViewBindings.findChildViewById(rootView, id);
      if (textDeveloperValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ItemNewBuildingCardDeveloperInfoBinding((LinearLayout) rootView, textDeveloperInfo, textDeveloperValue);
    }
    // If text_developer_info is present but text_developer_value is missing, the message names
    // text_developer_value. If both are missing, only text_developer_info is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
