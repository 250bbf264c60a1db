/*
 * Holds the radio button and the text of an item_claim tree under a LinearLayout root. The inflate
 * methods build the tree and pass it to bind, which finds radioClaim and then textClaim by id. It
 * throws a NullPointerException naming whichever view is missing first, and it builds the binding
 * only when both exist.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemClaimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioClaim;

  @NonNull
  public final TextView textClaim;

  private ItemClaimBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioClaim, @NonNull TextView textClaim) {
    this.rootView = rootView;
    this.radioClaim = radioClaim;
    this.textClaim = textClaim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies LayoutParams; attaching happens below, so the new root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClaimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioClaim;
      RadioButton radioClaim = ViewBindings.findChildViewById(rootView, id);
      if (radioClaim == null) {
        break missingId;
      }

      id = R.id.textClaim;
      TextView textClaim = ViewBindings.findChildViewById(rootView, id);
      if (textClaim == null) {
        break missingId;
      }

      return new ItemClaimBinding((LinearLayout) rootView, radioClaim, textClaim);
    }
    // Only reached by a break; for a tree with radioClaim but no textClaim, id is R.id.textClaim
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
