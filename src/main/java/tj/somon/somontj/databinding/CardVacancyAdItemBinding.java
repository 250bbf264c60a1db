/*
 * Inflates card_vacancy_ad_item and looks up its price and title TextViews, then returns them with
 * the LinearLayout root. bind checks the views in a fixed order, price before title, so the first
 * one missing decides which name the exception reports.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds card_vacancy_ad_item (and main_screen_vacancy_ad_item, which has the same views): a vacancy
 * with its title and pay.
 */
public final class CardVacancyAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  private CardVacancyAdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVacancyAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVacancyAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach set to false so it can build layout params from it.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_vacancy_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVacancyAdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block is left on the first null lookup. Reaching its end means both views were found and
    // the binding can be built.
    missingId: {
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new CardVacancyAdItemBinding((LinearLayout) rootView, textPrice, textTitle);
    }
    // getResourceName turns the saved numeric id into its full resource name. For example, when
    // only the title is absent, the message names text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
