/*
 * Wraps an inflated phone-edit row so callers reach its delete icon, text field and field
 * container through typed fields instead of repeated lookups. Both inflate overloads inflate the
 * layout and hand the root to bind, which resolves each child once and either returns a fully
 * populated binding or throws. Instances hold no state beyond the four final view references,
 * which are set once in the constructor and never reassigned.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.somon.somontj.R;

/**
 * Binds item_fragment_settings_phone_edit: a phone of the profile editor and its remove button.
 */
public final class ItemFragmentSettingsPhoneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Private, so every instance comes from bind, which only calls it after all three children were
   * found and none of the references is null.
   */
  private ItemFragmentSettingsPhoneEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDelete, @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentSettingsPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentSettingsPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching is done separately, and attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_fragment_settings_phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentSettingsPhoneEditBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all three children were found.
      return new ItemFragmentSettingsPhoneEditBinding((LinearLayout) rootView, imageDelete, inputEditText, inputLayout);
    }
    // Example: if only input_layout is absent, id still holds R.id.input_layout here, and the
    // message ends with id/input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
