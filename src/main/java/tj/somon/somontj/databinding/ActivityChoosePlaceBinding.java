/*
 * Wraps the activity_choose_place layout, exposing its button, progress bar, RecyclerView,
 * SearchView and toolbar. inflate builds the tree and passes its root to bind, which finds the
 * five views by id in that order and throws a NullPointerException naming the first one missing. A
 * returned binding therefore never holds a null view.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ActivityChoosePlaceBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to CoordinatorLayout and getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final SearchView svFilter;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChoosePlaceBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnContinue, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCities, @NonNull SearchView svFilter, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
    this.rvCities = rvCities;
    this.svFilter = svFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is detached and has no container layout parameters.
   */
  @NonNull
  public static ActivityChoosePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters but is attached only below, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If both btn_continue and sv_filter were missing, id would hold R.id.btn_continue when the
      // block exits, so only that name appears in the message.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_cities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.sv_filter;
      SearchView svFilter = ViewBindings.findChildViewById(rootView, id);
      if (svFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityChoosePlaceBinding((CoordinatorLayout) rootView, btnContinue, progressBar, rvCities, svFilter, toolbar);
    }
    // getResourceName gives the full name of the failed id, as package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
