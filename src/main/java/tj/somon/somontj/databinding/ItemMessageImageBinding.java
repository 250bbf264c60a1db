/*
 * Binds the item_message_image layout to a typed object that holds a LinearLayout root, a
 * ShapeableImageView and a date TextView. The inflate overloads create the tree and defer to bind.
 * bind resolves the two children in order and throws as soon as one is absent.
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

import com.google.android.material.imageview.ShapeableImageView;

import tj.somon.somontj.R;

/**
 * Binds item_message_image: a photo of the other side with its date.
 */
public final class ItemMessageImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageMessage;

  @NonNull
  public final TextView textDate;

  /**
   * This private constructor is called only from bind, with views that are already checked.
   */
  private ItemMessageImageBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imageMessage, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.imageMessage = imageMessage;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request, so bind always sees the
    // item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_message;
      ShapeableImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout.
      return new ItemMessageImageBinding((LinearLayout) rootView, imageMessage, textDate);
    }
    // If image_message is missing, text_date is never looked up, and the error names
    // image_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
