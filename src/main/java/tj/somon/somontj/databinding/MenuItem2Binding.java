/*
 * Wraps the menu_item2 layout, whose root is an ActionMenuView with no named children, so the
 * binding holds only that root. inflate inflates unattached, optionally adds the view to the
 * parent, then calls bind, which checks for null and casts.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.somon.somontj.R;
import tj.somon.somontj.view.menu.ActionMenuView;

public final class MenuItem2Binding implements ViewBinding {
  @NonNull
  private final ActionMenuView rootView;

  private MenuItem2Binding(@NonNull ActionMenuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ActionMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItem2Binding bind(@NonNull View rootView) {
    // There are no child lookups, so the only failures are a null root, reported with the message
    // rootView, and a root of another type, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItem2Binding((ActionMenuView) rootView);
  }
}
