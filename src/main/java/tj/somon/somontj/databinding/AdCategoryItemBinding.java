/*
 * Gives typed access to the three children of the ad_category_item layout, whose root is a
 * LinearLayout. Callers either inflate the layout here or pass an existing root to bind. bind
 * resolves ads_count, category_icon and rubric_title in that order and throws a
 * NullPointerException naming the first id it does not find.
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

import tj.somon.somontj.R;

/**
 * Binds ad_category_item: a category of the picker with its icon, name and number of adverts.
 */
public final class AdCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsCount;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView rubricTitle;

  private AdCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView adsCount, @NonNull ImageView categoryIcon, @NonNull TextView rubricTitle) {
    this.rootView = rootView;
    this.adsCount = adsCount;
    this.categoryIcon = categoryIcon;
    this.rubricTitle = rubricTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind always gets the item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.ad_category_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ads_count;
      TextView adsCount = ViewBindings.findChildViewById(rootView, id);
      if (adsCount == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.rubric_title;
      TextView rubricTitle = ViewBindings.findChildViewById(rootView, id);
      if (rubricTitle == null) {
        break missingId;
      }

      // The cast fails if the given root is not a LinearLayout, even when all three ids are found
      // below it.
      return new AdCategoryItemBinding((LinearLayout) rootView, adsCount, categoryIcon, rubricTitle);
    }
    // Example: if ads_count is present but category_icon is missing, id still holds
    // R.id.category_icon, so the message names category_icon and rubric_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
