/*
 * Holds the iconNext ImageView and textHeader TextView of main_screen_header_item under a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind finds both children
 * by id and throws NullPointerException naming whichever id it cannot find first, with icon_next
 * checked before text_header.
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
 * Binds main_screen_header_item: a section title with the arrow that opens the section.
 */
public final class MainScreenHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final TextView textHeader;

  /**
   * Called only from bind once both views are found.
   */
  private MainScreenHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconNext, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.iconNext = iconNext;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.main_screen_header_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_next;
      ImageView iconNext = ViewBindings.findChildViewById(rootView, id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new MainScreenHeaderItemBinding((LinearLayout) rootView, iconNext, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
