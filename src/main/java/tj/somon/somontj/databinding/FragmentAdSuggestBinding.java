/*
 * Wraps the inflated fragment_ad_suggest layout, which is a progress bar, a RecyclerView and a
 * TextView under a FrameLayout root. Both inflate overloads delegate to bind. bind locates the
 * three children and builds the binding through the private constructor, or throws naming the
 * first missing id.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_ad_suggest that the code reads.
 */
public final class FragmentAdSuggestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView rvSuggests;

  @NonNull
  public final TextView tvOtherCategories;

  private FragmentAdSuggestBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressLoader, @NonNull RecyclerView rvSuggests, @NonNull TextView tvOtherCategories) {
    this.rootView = rootView;
    this.progressLoader = progressLoader;
    this.rvSuggests = rvSuggests;
    this.tvOtherCategories = tvOtherCategories;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's own layout_ attributes are not applied as layout parameters
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true and is added afterwards, so
    // bind always gets this layout's root rather than parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_ad_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdSuggestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.rv_suggests;
      RecyclerView rvSuggests = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggests == null) {
        break missingId;
      }

      id = R.id.tv_other_categories;
      TextView tvOtherCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCategories == null) {
        break missingId;
      }

      // The cast requires the root of fragment_ad_suggest to be a FrameLayout.
      return new FragmentAdSuggestBinding((FrameLayout) rootView, progressLoader, rvSuggests, tvOtherCategories);
    }
    // With progress_loader and rv_suggests found but tv_other_categories missing, id equals
    // R.id.tv_other_categories here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
