/*
 * Binds a layout made of one Chip, exposed as both the root and chipSuggested.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ItemChatSuggestedBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipSuggested;

  private ItemChatSuggestedBinding(@NonNull Chip rootView, @NonNull Chip chipSuggested) {
    this.rootView = rootView;
    this.chipSuggested = chipSuggested;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSuggestedBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chipSuggested and getRoot refer to the same Chip, so a change made through either shows in
    // the other.
    Chip chipSuggested = (Chip) rootView;

    return new ItemChatSuggestedBinding((Chip) rootView, chipSuggested);
  }
}
