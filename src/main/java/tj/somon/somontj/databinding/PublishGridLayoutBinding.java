/*
 * Inflates or wraps publish_grid_layout, holding its FrameLayout root and two custom children, a
 * GridAdvertView and a GridVacancyAdvertView. bind must find both before it builds a binding, so
 * callers can use either field without a null check.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.GridAdvertView;
import tj.somon.somontj.view.GridVacancyAdvertView;

import tj.somon.somontj.R;

public final class PublishGridLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by grid_advert_view, the first id bind checks.
   */
  @NonNull
  public final GridAdvertView gridAdvertView;

  /**
   * Looked up second, by grid_vacancy_advert_view; it can be reported missing only if
   * grid_advert_view was found first.
   */
  @NonNull
  public final GridVacancyAdvertView gridVacancyAdvertView;

  private PublishGridLayoutBinding(@NonNull FrameLayout rootView, @NonNull GridAdvertView gridAdvertView, @NonNull GridVacancyAdvertView gridVacancyAdvertView) {
    this.rootView = rootView;
    this.gridAdvertView = gridAdvertView;
    this.gridVacancyAdvertView = gridVacancyAdvertView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root comes back; the parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.publish_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishGridLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.grid_advert_view;
      GridAdvertView gridAdvertView = ViewBindings.findChildViewById(rootView, id);
      if (gridAdvertView == null) {
        break missingId;
      }

      id = R.id.grid_vacancy_advert_view;
      GridVacancyAdvertView gridVacancyAdvertView = ViewBindings.findChildViewById(rootView, id);
      if (gridVacancyAdvertView == null) {
        break missingId;
      }

      return new PublishGridLayoutBinding((FrameLayout) rootView, gridAdvertView, gridVacancyAdvertView);
    }
    // Only a break from the labelled block gets here; id then names the first absent child, e.g.
    // grid_vacancy_advert_view when just that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
