/*
 * Binds a layout whose root is itself the label TextView, so no child lookup is needed, and bind
 * only checks the root for null and casts it.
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

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root returned by getRoot; both names refer to one TextView.
   */
  @NonNull
  public final TextView label;

  private ItemLabelBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any non-TextView root throws ClassCastException here, the only check on the layout's shape.
    return new ItemLabelBinding((TextView) rootView, (TextView) rootView);
  }
}
