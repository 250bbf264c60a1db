/*
 * Binds a layout whose root is a single TextView, so the binding's root and its textLabel field
 * are one view. inflate can add it to a parent, and bind only checks and casts the view.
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
 * A survey row of plain text; the layout is the text view itself.
 */
public final class ItemTextLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textLabel;

  private ItemTextLabelBinding(@NonNull TextView rootView, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView itself; with true the inflater
    // would return the parent, and the cast in bind would not hold.
    View root = inflater.inflate(R.layout.item_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout is the single view itself, so the root and textLabel are the same object.
   */
  @NonNull
  public static ItemTextLabelBinding bind(@NonNull View rootView) {
    // A null view is rejected here because the casts below would pass null through, since casting
    // null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a TextView fails here with a ClassCastException.
    TextView textLabel = (TextView) rootView;
    return new ItemTextLabelBinding((TextView) rootView, textLabel);
  }
}
