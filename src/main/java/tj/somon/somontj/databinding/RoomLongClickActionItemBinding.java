/*
 * Inflates or wraps room_long_click_action_item, whose root view is a TextView with no children,
 * and gives callers that TextView both as getRoot and as textTitle.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.somon.somontj.R;

/**
 * Binds room_long_click_action_item: one action of a room's long-press sheet; the text view is the whole row.
 */
public final class RoomLongClickActionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, not a child; setting its text changes the row's root directly.
   */
  @NonNull
  public final TextView textTitle;

  private RoomLongClickActionItemBinding(@NonNull TextView rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLongClickActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLongClickActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_long_click_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLongClickActionItemBinding bind(@NonNull View rootView) {
    // There is no child to search for, so the only checks are this null test and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the given view is not a TextView.
    TextView textTitle = (TextView) rootView;
    return new RoomLongClickActionItemBinding((TextView) rootView, textTitle);
  }
}
