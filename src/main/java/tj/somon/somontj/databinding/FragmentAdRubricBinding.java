/*
 * Wraps the inflated fragment_ad_rubric layout, which is a close image, a progress bar and a
 * RecyclerView under a FrameLayout root. inflate builds the tree and hands it to bind. bind finds
 * the three children in order and constructs the binding, or throws naming the first id it could
 * not find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_ad_rubric that the code reads.
 */
public final class FragmentAdRubricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView rvRubrics;

  /**
   * Private, so every instance comes from bind and holds the three non-null children it found.
   */
  private FragmentAdRubricBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ProgressBar progressLoader, @NonNull RecyclerView rvRubrics) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressLoader = progressLoader;
    this.rvRubrics = rvRubrics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdRubricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added to parent only when attachToParent is true; that
    // case requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ad_rubric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdRubricBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.rv_rubrics;
      RecyclerView rvRubrics = ViewBindings.findChildViewById(rootView, id);
      if (rvRubrics == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentAdRubricBinding((FrameLayout) rootView, ivClose, progressLoader, rvRubrics);
    }
    // With iv_close present but progress_loader missing, id is R.id.progress_loader here and
    // rv_rubrics is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
