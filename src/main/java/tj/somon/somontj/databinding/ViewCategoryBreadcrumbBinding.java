/*
 * Inflates or wraps view_category_breadcrumb: a FrameLayout root with one required TextView found
 * by text_breadcrumb. inflate builds the tree and passes it to bind, which throws if that TextView
 * is absent, so callers never get a binding without it.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ViewCategoryBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant of the frame, not the frame itself; getRoot returns the frame.
   */
  @NonNull
  public final TextView textBreadcrumb;

  private ViewCategoryBreadcrumbBinding(@NonNull FrameLayout rootView, @NonNull TextView textBreadcrumb) {
    this.rootView = rootView;
    this.textBreadcrumb = textBreadcrumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBreadcrumbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The only id checked, so a missing view always produces a message naming text_breadcrumb.
      id = R.id.text_breadcrumb;
      TextView textBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (textBreadcrumb == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout's top view is not a FrameLayout.
      return new ViewCategoryBreadcrumbBinding((FrameLayout) rootView, textBreadcrumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
