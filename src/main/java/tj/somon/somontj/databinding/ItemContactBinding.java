/*
 * Binds a ConstraintLayout contact row with call and chevron ImageViews and header and value
 * TextViews. bind checks iconCall, iconChevron, textHeader and textValue under the root, in that
 * order. It builds the binding only when every one is present. The first one not found ends the
 * search and is named in the thrown NullPointerException.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCall;

  @NonNull
  public final ImageView iconChevron;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textValue;

  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconCall,
      @NonNull ImageView iconChevron, @NonNull TextView textHeader, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.iconCall = iconCall;
    this.iconChevron = iconChevron;
    this.textHeader = textHeader;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return. id still holds the failing lookup's id, so a
    // missing iconChevron produces a message naming iconChevron and not iconCall.
    missingId: {
      id = R.id.iconCall;
      ImageView iconCall = ViewBindings.findChildViewById(rootView, id);
      if (iconCall == null) {
        break missingId;
      }

      id = R.id.iconChevron;
      // A view with this id that is not an ImageView fails with a ClassCastException here rather
      // than reaching the missing-view message.
      ImageView iconChevron = ViewBindings.findChildViewById(rootView, id);
      if (iconChevron == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast; getRoot returns it as given.
      return new ItemContactBinding((ConstraintLayout) rootView, iconCall, iconChevron, textHeader,
          textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
