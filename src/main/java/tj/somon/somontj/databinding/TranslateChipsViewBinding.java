/*
 * Inflates or wraps translate_chips_view, whose root is a single Material Chip, and exposes that
 * same Chip as languageChip; there is no child lookup.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import tj.somon.somontj.R;

/**
 * Binds translate_chips_view: one language chip; the chip is the whole layout.
 */
public final class TranslateChipsViewBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final Chip languageChip;

  private TranslateChipsViewBinding(@NonNull Chip rootView, @NonNull Chip languageChip) {
    this.rootView = rootView;
    this.languageChip = languageChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateChipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateChipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned unattached; when attachToParent is true the chip is added to parent afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.translate_chips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateChipsViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with a ClassCastException if the view is not a Chip, for example when bind gets a view
    // from another layout.
    Chip languageChip = (Chip) rootView;
    return new TranslateChipsViewBinding((Chip) rootView, languageChip);
  }
}
