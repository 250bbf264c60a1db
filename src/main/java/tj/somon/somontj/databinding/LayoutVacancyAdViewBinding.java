/*
 * Holds direct references to the eight child views of the layout_vacancy_ad_view layout, under a
 * ConstraintLayout root, so callers can set them without repeated lookups. Both inflate methods
 * build the view tree and pass its root to bind. bind resolves every child by id and hands them to
 * the private constructor, and it can also adopt a root inflated elsewhere. Instances keep only
 * these final references, and a missing child stops binding with an exception that names it.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class LayoutVacancyAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final ImageView iconCompanyLogo;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textPremium;

  @NonNull
  public final TextView textViewed;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once each argument is found non-null, so the public fields are never
   * null.
   */
  private LayoutVacancyAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFavorite, @NonNull ImageView iconCompanyLogo, @NonNull TextView textDescription, @NonNull TextView textPlace, @NonNull TextView textPremium, @NonNull TextView textViewed, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.iconCompanyLogo = iconCompanyLogo;
    this.textDescription = textDescription;
    this.textPlace = textPlace;
    this.textPremium = textPremium;
    this.textViewed = textViewed;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVacancyAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVacancyAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params, and the call
    // returns the layout root itself rather than the parent, which is what bind needs; attaching
    // is done below instead.
    View root = inflater.inflate(R.layout.layout_vacancy_ad_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVacancyAdViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cbFavorite;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null when rootView is not a ViewGroup, so such a view fails here on
      // cbFavorite.
      CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.iconCompanyLogo;
      ImageView iconCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconCompanyLogo == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textPlace;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      id = R.id.textPremium;
      TextView textPremium = ViewBindings.findChildViewById(rootView, id);
      if (textPremium == null) {
        break missingId;
      }

      id = R.id.textViewed;
      TextView textViewed = ViewBindings.findChildViewById(rootView, id);
      if (textViewed == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new LayoutVacancyAdViewBinding((ConstraintLayout) rootView, cbFavorite, iconCompanyLogo, textDescription, textPlace, textPremium, textViewed, tvPrice, tvTitle);
    }
    // Turns the id left by the failed lookup into its full name, for example
    // tj.somon.somontj:id/tvPrice when only tvPrice is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
