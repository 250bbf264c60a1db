/*
 * Inflates or wraps item_room and holds its ConstraintLayout root with one ImageView and five
 * TextViews found inside it. Both inflate overloads lead to bind, which finds the six children in
 * field order, ivTopic first and tvTopicUnreadCount last, and constructs the holder only after all
 * of them are found. A missing child ends the search and throws a NullPointerException carrying
 * its resource name, so no field of a returned holder is null.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds item_room: one chat room with its picture, advert, other side, last message, date and unread counter.
 */
public final class ItemRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final TextView tvTopicAuthor;

  @NonNull
  public final TextView tvTopicMessage;

  @NonNull
  public final TextView tvTopicTime;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvTopicUnreadCount;

  private ItemRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopic, @NonNull TextView tvTopicAuthor, @NonNull TextView tvTopicMessage, @NonNull TextView tvTopicTime, @NonNull TextView tvTopicTitle, @NonNull TextView tvTopicUnreadCount) {
    this.rootView = rootView;
    this.ivTopic = ivTopic;
    this.tvTopicAuthor = tvTopicAuthor;
    this.tvTopicMessage = tvTopicMessage;
    this.tvTopicTime = tvTopicTime;
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicUnreadCount = tvTopicUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row instead of the parent. Attaching is done separately,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.tvTopicAuthor;
      TextView tvTopicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAuthor == null) {
        break missingId;
      }

      id = R.id.tvTopicMessage;
      TextView tvTopicMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicMessage == null) {
        break missingId;
      }

      id = R.id.tvTopicTime;
      TextView tvTopicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTime == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicUnreadCount;
      TextView tvTopicUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicUnreadCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout,
      // even after every lookup has passed.
      return new ItemRoomBinding((ConstraintLayout) rootView, ivTopic, tvTopicAuthor, tvTopicMessage, tvTopicTime, tvTopicTitle, tvTopicUnreadCount);
    }
    // If only tvTopicTime were absent, the lookups for ivTopic, tvTopicAuthor and tvTopicMessage
    // pass, id is R.id.tvTopicTime at the break, and the message ends in id/tvTopicTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
