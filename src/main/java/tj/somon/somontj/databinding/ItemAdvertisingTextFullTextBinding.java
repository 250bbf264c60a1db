/*
 * Wraps a FrameLayout whose child TextView textAdvertising is the only view the binding exposes.
 * bind requires that child to be found under the root and otherwise throws a NullPointerException
 * naming the missing id.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemAdvertisingTextFullTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textAdvertising;

  private ItemAdvertisingTextFullTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textAdvertising) {
    this.rootView = rootView;
    this.textAdvertising = textAdvertising;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisingTextFullTextBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so leaving this block by break can only mean that textAdvertising
    // was not found.
    missingId: {
      id = R.id.textAdvertising;
      TextView textAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertising == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemAdvertisingTextFullTextBinding((FrameLayout) rootView, textAdvertising);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
