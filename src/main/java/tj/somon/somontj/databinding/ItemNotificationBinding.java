/*
 * Inflates or wraps item_notification and holds its LinearLayout root with a SwitchCompat and a
 * TextView found inside it. Both inflate overloads funnel into bind, so a holder made either way
 * is checked the same way. A missing view ends in a NullPointerException that names it, never in a
 * holder with a null field.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_notification: a notification's title and its switch.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView textTitle;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchNotification, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.switchNotification = switchNotification;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root from its XML attributes; the
    // three-argument form is the one to use when the row will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the row itself. Attaching happens by hand
    // only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemNotificationBinding((LinearLayout) rootView, switchNotification, textTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing text_title gives a
    // message ending in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
