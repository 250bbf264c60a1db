/*
 * Inflates or wraps item_success and holds its LinearLayout root with two TextViews, textMessage
 * and textTitle, found inside it. inflate hands the new view to bind, which looks up textMessage
 * before textTitle and builds the holder only when both are present. If either is missing it
 * throws instead.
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
 * The closing row of the survey.
 */
public final class ItemSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private ItemSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes give no layout params and the row is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row rather than the parent, which is the view bind needs.
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static ItemSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
      return new ItemSuccessBinding((LinearLayout) rootView, textMessage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
