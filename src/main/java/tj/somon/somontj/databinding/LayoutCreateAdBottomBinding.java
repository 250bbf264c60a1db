/*
 * Binds layout_create_ad_bottom, a LinearLayout root with three text views and preview and send
 * buttons. inflate builds the tree and hands the root to bind. bind fetches the five children in
 * order and returns a binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final, so a binding keeps the
 * views it was built with.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.layout_create_ad_bottom that the code reads.
 */
public final class LayoutCreateAdBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adInfoText1;

  @NonNull
  public final TextView adInfoText2;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView tvInfo;

  private LayoutCreateAdBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView adInfoText1, @NonNull TextView adInfoText2, @NonNull Button btnPreview, @NonNull Button btnSend, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.adInfoText1 = adInfoText1;
    this.adInfoText2 = adInfoText2;
    this.btnPreview = btnPreview;
    this.btnSend = btnSend;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateAdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateAdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets inflation take the parent's layout
    // parameters without adding the view twice. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_create_ad_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateAdBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.adInfoText1;
      TextView adInfoText1 = ViewBindings.findChildViewById(rootView, id);
      if (adInfoText1 == null) {
        break missingId;
      }

      id = R.id.adInfoText2;
      TextView adInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (adInfoText2 == null) {
        break missingId;
      }

      // Buttons are looked up with the Button type, so a view with this id of another type would
      // make the assignment throw ClassCastException.
      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout.
      return new LayoutCreateAdBottomBinding((LinearLayout) rootView, adInfoText1, adInfoText2, btnPreview, btnSend, tvInfo);
    }
    // Example: with adInfoText1 and adInfoText2 found but btnPreview absent, id is R.id.btnPreview
    // here, and btnSend and tvInfo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
