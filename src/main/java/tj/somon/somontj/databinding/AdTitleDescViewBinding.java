/*
 * Binds ad_title_desc_view, a LinearLayout holding a title label and two StatelyEditText fields,
 * one for the title and one for the description. inflate creates the tree and passes the root to
 * bind. bind checks ad_desc, ad_title and tv_title_label in that order and throws a
 * NullPointerException naming the first id that is missing.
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
import tj.somon.somontj.view.text.StatelyEditText;

import tj.somon.somontj.R;

public final class AdTitleDescViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatelyEditText adDesc;

  @NonNull
  public final StatelyEditText adTitle;

  @NonNull
  public final TextView tvTitleLabel;

  private AdTitleDescViewBinding(@NonNull LinearLayout rootView, @NonNull StatelyEditText adDesc, @NonNull StatelyEditText adTitle, @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adTitle = adTitle;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTitleDescViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTitleDescViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind works on the layout root, with layout params still
    // taken from the parent.
    View root = inflater.inflate(R.layout.ad_title_desc_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTitleDescViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order decides the error: ad_desc is checked first, so it is the one reported when
    // several views are missing.
    missingId: {
      id = R.id.ad_desc;
      StatelyEditText adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_title;
      StatelyEditText adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // The label is checked last; reaching it means both text fields were found.
      id = R.id.tv_title_label;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // The cast fails if the root is not a LinearLayout.
      return new AdTitleDescViewBinding((LinearLayout) rootView, adDesc, adTitle, tvTitleLabel);
    }
    // Example: if ad_title is absent, id holds R.id.ad_title here and tv_title_label is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
