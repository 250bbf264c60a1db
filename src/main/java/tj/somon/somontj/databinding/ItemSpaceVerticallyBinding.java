/*
 * Wraps item_space_vertically, whose root has no children the code reads, so the holder keeps only
 * the root and bind does no lookups.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.somon.somontj.R;

/**
 * An empty row that keeps rows apart.
 */
public final class ItemSpaceVerticallyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSpaceVerticallyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceVerticallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceVerticallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the spacer itself, and attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_space_vertically, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceVerticallyBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; a null root throws a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSpaceVerticallyBinding((View) rootView);
  }
}
