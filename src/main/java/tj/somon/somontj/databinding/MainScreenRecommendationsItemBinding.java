/*
 * Holds the single RecyclerView of main_screen_recommendations_item under a FrameLayout root.
 * inflate builds the tree and passes the root to bind. bind finds the RecyclerView by the
 * rv_recommendations id or throws NullPointerException naming that id. The binding itself sets no
 * adapter or layout manager.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds main_screen_recommendations_item: a horizontal strip of advert cards.
 */
public final class MainScreenRecommendationsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendations;

  /**
   * Reached only from bind after the lookup succeeded.
   */
  private MainScreenRecommendationsItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRecommendations) {
    this.rootView = rootView;
    this.rvRecommendations = rvRecommendations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenRecommendationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenRecommendationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, while a non-null parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.main_screen_recommendations_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenRecommendationsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_recommendations;
      RecyclerView rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      // ClassCastException if the view given to bind is not a FrameLayout.
      return new MainScreenRecommendationsItemBinding((FrameLayout) rootView, rvRecommendations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
