/*
 * Wraps item_source, whose root is itself the TextView, so bind does no child lookups and
 * textSource and the root are the same object.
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
 * Holds the views of R.layout.item_source that the code reads.
 */
public final class ItemSourceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSource;

  private ItemSourceBinding(@NonNull TextView rootView, @NonNull TextView textSource) {
    this.rootView = rootView;
    this.textSource = textSource;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceBinding bind(@NonNull View rootView) {
    // The null case is checked here because there is no lookup that would fail on a null root; a
    // null root throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both arguments are the same view. The cast throws ClassCastException if the root passed to
    // bind is not a TextView.
    return new ItemSourceBinding((TextView) rootView, (TextView) rootView);
  }
}
