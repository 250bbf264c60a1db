/*
 * Binds a ConstraintLayout-rooted layout to two text views, textDash and textTitle. Only bind is
 * provided, so callers inflate the layout elsewhere. bind checks textDash first, then textTitle,
 * so with both missing the NullPointerException names textDash.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class DiscountViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDash;

  @NonNull
  public final TextView textTitle;

  private DiscountViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDash,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDash = textDash;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed here must be a ConstraintLayout, because of the cast after the lookups.
   */
  @NonNull
  public static DiscountViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.textDash;
      TextView textDash = ViewBindings.findChildViewById(rootView, id);
      if (textDash == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This line is reached only after both lookups returned non-null views.
      return new DiscountViewBinding((ConstraintLayout) rootView, textDash, textTitle);
    }
    // The id name is looked up only on failure, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
