/*
 * Binds the item_my_message layout: the inflate overloads create a LinearLayout tree, and bind
 * checks for iv_status, text_date and text_message in that order. A complete tree yields an object
 * whose final fields expose those views. The first absent child stops the process with a
 * NullPointerException carrying that child's resource name.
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
 * Binds item_my_message: a text message of the current user with its date and delivery mark.
 */
public final class ItemMyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  /**
   * This constructor is reachable only from bind, after all three lookups have returned non-null.
   */
  private ItemMyMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView textDate, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.textDate = textDate;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is inflated without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation and done afterwards by addView, so the object bound
    // is the item root. Calling with attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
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

      // A ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new ItemMyMessageBinding((LinearLayout) rootView, ivStatus, textDate, textMessage);
    }
    // id is the last value assigned before the break. For example, a tree lacking text_message
    // reports that id, because iv_status and text_date were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
