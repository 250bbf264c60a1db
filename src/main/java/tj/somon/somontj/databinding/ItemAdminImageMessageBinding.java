/*
 * Finds and holds the five child views of an item_admin_image_message tree under a LinearLayout
 * root. Both inflate methods end in bind, which checks each id in turn and stops at the first
 * miss. The missing id's resource name becomes the message of a NullPointerException. The same
 * bind also accepts a tree inflated by other code.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_admin_image_message: a message of the administration with its pictures.
 */
public final class ItemAdminImageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconAvatar;

  /**
   * Typed as a LinearLayout rather than a single image view, so code holding the binding can add
   * and remove child views in it.
   */
  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTranslate;

  private ItemAdminImageMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconAvatar, @NonNull LinearLayout imagesContainer, @NonNull TextView textDate, @NonNull TextView textMessage, @NonNull TextView textTranslate) {
    this.rootView = rootView;
    this.iconAvatar = iconAvatar;
    this.imagesContainer = imagesContainer;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textTranslate = textTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned without being attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return the
    // parent instead of the new root; the root is then added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_admin_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminImageMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_avatar;
      ImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.images_container;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_translate;
      TextView textTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast to LinearLayout throws ClassCastException
      // if the root is of another type.
      return new ItemAdminImageMessageBinding((LinearLayout) rootView, iconAvatar, imagesContainer, textDate, textMessage, textTranslate);
    }
    // id still holds the last id assigned before the break, so for a tree lacking text_date the
    // message names R.id.text_date, and the later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
