/*
 * Holds three child views of loading_lite_category_item, an ImageView, a ShimmerFrameLayout and a
 * TextView, under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * looks up the children by id, builds the instance, and throws NullPointerException naming the
 * first id it cannot find. These ids also appear in LiteCategoryItemBinding and
 * LoadingHeaderItemBinding, but each bind searches only below the root it is given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import tj.somon.somontj.R;

/**
 * Binds loading_lite_category_item: a rubric placeholder under a shimmer.
 */
public final class LoadingLiteCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final TextView rubricTitle;

  /**
   * Reached only from bind with all three views present.
   */
  private LoadingLiteCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryIcon, @NonNull ShimmerFrameLayout containerShimmer, @NonNull TextView rubricTitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.containerShimmer = containerShimmer;
    this.rubricTitle = rubricTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLiteCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLiteCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root, while a non-null parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.loading_lite_category_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLiteCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If, say, rubric_title is missing, the first two lookups succeed, the third breaks out with
    // id set to R.id.rubric_title, and the message names rubric_title.
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.container_shimmer;
      ShimmerFrameLayout containerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (containerShimmer == null) {
        break missingId;
      }

      id = R.id.rubric_title;
      TextView rubricTitle = ViewBindings.findChildViewById(rootView, id);
      if (rubricTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new LoadingLiteCategoryItemBinding((LinearLayout) rootView, categoryIcon, containerShimmer, rubricTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
