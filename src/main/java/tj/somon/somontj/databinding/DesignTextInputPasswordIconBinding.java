/*
 * Exposes a CheckableImageButton from the Material library's internal package as a layout root
 * through getRoot; it binds no child views.
 */
package tj.somon.somontj.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.CheckableImageButton;

public final class DesignTextInputPasswordIconBinding implements ViewBinding {
  @NonNull
  private CheckableImageButton rootView;

  @Override
  @NonNull
  public CheckableImageButton getRoot() {
    return rootView;
  }
}
