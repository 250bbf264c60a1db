/*
 * Wraps a FrameLayout item holding one PickerComponent, pnlBlockedChatUsers, from the app's view
 * package. bind locates it under the root and builds the binding. If it is absent, bind throws a
 * NullPointerException carrying the id's resource name.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.PickerComponent;

public final class ItemBannedUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PickerComponent pnlBlockedChatUsers;

  private ItemBannedUserBinding(@NonNull FrameLayout rootView,
      @NonNull PickerComponent pnlBlockedChatUsers) {
    this.rootView = rootView;
    this.pnlBlockedChatUsers = pnlBlockedChatUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannedUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pnlBlockedChatUsers;
      // A view with this id that is not a PickerComponent fails at this assignment with a
      // ClassCastException.
      PickerComponent pnlBlockedChatUsers = ViewBindings.findChildViewById(rootView, id);
      if (pnlBlockedChatUsers == null) {
        break missingId;
      }

      // The root is cast to FrameLayout and kept so that getRoot can return it.
      return new ItemBannedUserBinding((FrameLayout) rootView, pnlBlockedChatUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
