/*
 * Binds a layout whose root is itself a Button, exposed both as the root and as btnSurvey.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnSurvey;

  private ItemButtonBinding(@NonNull Button rootView, @NonNull Button btnSurvey) {
    this.rootView = rootView;
    this.btnSurvey = btnSurvey;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // The null check runs at run time, because the annotation alone does not stop a null from
    // being passed in.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: btnSurvey is the root cast to Button, so it and getRoot refer
    // to the same object.
    Button btnSurvey = (Button) rootView;

    return new ItemButtonBinding((Button) rootView, btnSurvey);
  }
}
