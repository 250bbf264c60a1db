/*
 * Inflates or wraps saved_search_item and keeps typed references to its LinearLayout root and
 * seven children: an ImageButton, a SwitchCompat and five TextViews. Both inflate overloads end in
 * bind, so one lookup path decides whether a binding can be built; once built, no field changes.
 * Widget classes in the layout must match the declared field types, since each lookup result is
 * assigned to them.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * One saved search: its criteria, counters, push switch and delete button.
 */
public final class SavedSearchItemBinding implements ViewBinding {
  /**
   * Handed out by getRoot; the seven public fields are all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibRemove;

  /**
   * Declared as SwitchCompat; a view of an unrelated class under swNotification makes bind fail
   * with a ClassCastException rather than return a binding.
   */
  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textNewCount;

  @NonNull
  public final TextView tvShowResult;

  @NonNull
  public final TextView tvWords;

  private SavedSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibRemove, @NonNull SwitchCompat swNotification, @NonNull TextView textDescription, @NonNull TextView textLocation, @NonNull TextView textNewCount, @NonNull TextView tvShowResult, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.ibRemove = ibRemove;
    this.swNotification = swNotification;
    this.textDescription = textDescription;
    this.textLocation = textLocation;
    this.textNewCount = textNewCount;
    this.tvShowResult = tvShowResult;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller attaches the returned root itself, and the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the item root; with true it would return parent, which
    // bind would then search and cast.
    View root = inflater.inflate(R.layout.saved_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static SavedSearchItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      // First of seven checks; if several ids are missing, e.g. textLocation and tvWords, the
      // message names textLocation, because the block is left there.
      id = R.id.ibRemove;
      ImageButton ibRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.swNotification;
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textNewCount;
      TextView textNewCount = ViewBindings.findChildViewById(rootView, id);
      if (textNewCount == null) {
        break missingId;
      }

      id = R.id.tvShowResult;
      TextView tvShowResult = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResult == null) {
        break missingId;
      }

      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's top view to
      // be a LinearLayout.
      return new SavedSearchItemBinding((LinearLayout) rootView, ibRemove, swNotification, textDescription, textLocation, textNewCount, tvShowResult, tvWords);
    }
    // getResourceName converts the failing int id into a string of the form package:id/tvWords, so
    // the exception names a view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
