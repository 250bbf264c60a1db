/*
 * Wraps the views of the fragment_remove_sale_ad layout: a Button, an EditText and two TextViews
 * under a ConstraintLayout root. inflate builds the layout and defers to bind, which resolves each
 * view by id and fails on the first one absent. The private constructor is reachable only from
 * bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The free-text step of hiding or removing an advert.
 */
public final class FragmentRemoveSaleAdBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts whatever root it receives to ConstraintLayout, throwing
   * ClassCastException for another layout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etSaleHistory;

  @NonNull
  public final TextView tvSaleInfo;

  @NonNull
  public final TextView tvSaleTitle;

  private FragmentRemoveSaleAdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull EditText etSaleHistory, @NonNull TextView tvSaleInfo, @NonNull TextView tvSaleTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSaleHistory = etSaleHistory;
    this.tvSaleInfo = tvSaleInfo;
    this.tvSaleTitle = tvSaleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveSaleAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attach leaves the root unattached and without parent-derived layout
    // params, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveSaleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the layout root and not the parent. When
    // attachToParent is true the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_remove_sale_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentRemoveSaleAdBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    // Lookup order is btnConfirm, etSaleHistory, tvSaleInfo, tvSaleTitle. If both TextViews are
    // missing, only tvSaleInfo is reported, because the break comes at the first failure.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etSaleHistory;
      EditText etSaleHistory = ViewBindings.findChildViewById(rootView, id);
      if (etSaleHistory == null) {
        break missingId;
      }

      id = R.id.tvSaleInfo;
      TextView tvSaleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleInfo == null) {
        break missingId;
      }

      id = R.id.tvSaleTitle;
      TextView tvSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      return new FragmentRemoveSaleAdBinding((ConstraintLayout) rootView, btnConfirm, etSaleHistory, tvSaleInfo, tvSaleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
