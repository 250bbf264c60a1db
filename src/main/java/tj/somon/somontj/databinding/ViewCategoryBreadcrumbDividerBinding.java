/*
 * Inflates or wraps view_category_breadcrumb_divider, a FrameLayout with no referenced children,
 * so the binding holds only the root.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.somon.somontj.R;

public final class ViewCategoryBreadcrumbDividerBinding implements ViewBinding {
  /**
   * The sole field; there are no child views to look up, which is why bind does no id search.
   */
  @NonNull
  private final FrameLayout rootView;

  private ViewCategoryBreadcrumbDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBreadcrumbDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBreadcrumbDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the frame itself is returned; attaching to parent, if asked for,
    // follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_category_breadcrumb_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBreadcrumbDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The only checks are the null test above and this cast, which fails with a ClassCastException
    // for a view that is not a FrameLayout.
    return new ViewCategoryBreadcrumbDividerBinding((FrameLayout) rootView);
  }
}
