/*
 * Wraps the ad_desc_view layout, a LinearLayout holding one StatelyEditText for the advert
 * description. inflate creates the tree and passes its root to bind, which finds the ad_desc child
 * or throws a NullPointerException with the id's resource name.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.text.StatelyEditText;

import tj.somon.somontj.R;

public final class AdDescViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatelyEditText adDesc;

  private AdDescViewBinding(@NonNull LinearLayout rootView, @NonNull StatelyEditText adDesc) {
    this.rootView = rootView;
    this.adDesc = adDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDescViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDescViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params without
    // adding it yet.
    View root = inflater.inflate(R.layout.ad_desc_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDescViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ad_desc;
      StatelyEditText adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout, not just any view containing
      // ad_desc.
      return new AdDescViewBinding((LinearLayout) rootView, adDesc);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
