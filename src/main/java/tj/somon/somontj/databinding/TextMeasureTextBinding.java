/*
 * Wraps the inflated text_measure_text layout, whose root is itself the only TextView, so
 * getRoot() and textInputClear return the same view. Either inflate overload builds the view and
 * passes it to bind, which casts the root and builds the binding.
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

public final class TextMeasureTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textInputClear;

  private TextMeasureTextBinding(@NonNull TextView rootView, @NonNull TextView textInputClear) {
    this.rootView = rootView;
    this.textInputClear = textInputClear;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMeasureTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMeasureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so that the inflated root, not the
    // parent, comes back and can go to bind. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.text_measure_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMeasureTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the field. If the layout's root is not a TextView, this cast
    // throws ClassCastException.
    TextView textInputClear = (TextView) rootView;

    return new TextMeasureTextBinding((TextView) rootView, textInputClear);
  }
}
