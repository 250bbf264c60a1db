/*
 * Binds the ad_item_vacancy layout: a FrameLayout root with one VacancyAdView child. inflate
 * creates the tree and passes its root to bind, which looks up vacancy_view and either wraps both
 * views or throws a NullPointerException naming the absent id.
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
import tj.somon.somontj.view.VacancyAdView;

import tj.somon.somontj.R;

public final class AdItemVacancyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VacancyAdView vacancyView;

  private AdItemVacancyBinding(@NonNull FrameLayout rootView, @NonNull VacancyAdView vacancyView) {
    this.rootView = rootView;
    this.vacancyView = vacancyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemVacancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemVacancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params, and the inflated root
    // stays the value returned.
    View root = inflater.inflate(R.layout.ad_item_vacancy, parent, false);
    if (attachToParent) {
      // With attachToParent true and no parent, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemVacancyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.vacancy_view;
      VacancyAdView vacancyView = ViewBindings.findChildViewById(rootView, id);
      if (vacancyView == null) {
        break missingId;
      }

      // The root must really be a FrameLayout, or the cast throws a ClassCastException.
      return new AdItemVacancyBinding((FrameLayout) rootView, vacancyView);
    }
    // The message carries the resource name of vacancy_view, the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
