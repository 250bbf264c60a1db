/*
 * Binds a LinearLayout row holding three TextViews, tvAction, tvDateTime and tvText, to typed
 * fields. The static bind looks up each child under the given root in that order and stops at the
 * first one it cannot find. Only when all three exist does it build the binding, and getRoot then
 * returns the same root that was passed in.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvText;

  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvDateTime, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDateTime = tvDateTime;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing, and the
    // message reports the first gap in lookup order.
    int id;
    missingId: {
      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new HistoryItemBinding((LinearLayout) rootView, tvAction, tvDateTime, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
