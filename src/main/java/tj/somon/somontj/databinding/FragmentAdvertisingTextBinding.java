/*
 * Holds typed references to the fragment_advertising_text views: the LinearLayout root, a title
 * TextView, a close ImageView and a RecyclerView. Both inflate methods end in bind, which can also
 * be called on a root that is already inflated. bind looks up each child by id and builds the
 * instance only when all three are found, so no field is null on a live instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_advertising_text: title, close icon and the full text list.
 */
public final class FragmentAdvertisingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView rvAdvertising;

  private FragmentAdvertisingTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull ImageView iconClose, @NonNull RecyclerView rvAdvertising) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.iconClose = iconClose;
    this.rvAdvertising = rvAdvertising;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_advertising_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisingTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.rv_advertising;
      RecyclerView rvAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvertising == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view given to bind must be a LinearLayout.
      return new FragmentAdvertisingTextBinding((LinearLayout) rootView, textTitle, iconClose, rvAdvertising);
    }
    // Reached only through a break, with id holding the first lookup that failed; if the title is
    // found but the close icon is not, the message names icon_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
