/*
 * Wraps a FrameLayout item that exposes its TextView tvRubric. bind finds tvRubric under the given
 * root and builds the binding, or it throws a NullPointerException whose message carries the
 * resource name of the missing id.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemAllRubricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRubric;

  private ItemAllRubricBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRubric) {
    this.rootView = rootView;
    this.tvRubric = tvRubric;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllRubricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the views below rootView, so a root that itself carries this id does
      // not count as found.
      id = R.id.tvRubric;
      TextView tvRubric = ViewBindings.findChildViewById(rootView, id);
      if (tvRubric == null) {
        break missingId;
      }

      // getRoot later returns this same FrameLayout.
      return new ItemAllRubricBinding((FrameLayout) rootView, tvRubric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
