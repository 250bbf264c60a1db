/*
 * Wraps the inflated fragment_add_new_phone layout under a FrameLayout root, including a Toolbar,
 * a Spinner and an included progress layout held as a LayoutProgressBinding. inflate produces the
 * tree and delegates to bind. bind resolves the six children, builds the nested progress binding
 * along the way, and passes everything to the private constructor. Each instance therefore refers
 * to one inflated tree and holds only non-null views.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import tj.somon.somontj.R;

/**
 * Binds fragment_add_new_phone: the country code, the masked number with its clear button and the
 * button that asks for a confirmation code.
 */
public final class FragmentAddNewPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final MaskedEditText phoneInput;

  /**
   * Nested binding of the included view with id progress, not the view itself; it is built in bind
   * by LayoutProgressBinding.bind.
   */
  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddNewPhoneBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView imageClear, @NonNull MaskedEditText phoneInput, @NonNull LayoutProgressBinding progress, @NonNull Spinner spinner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageClear = imageClear;
    this.phoneInput = phoneInput;
    this.progress = progress;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is deferred to addView below so the
    // returned view is this layout's own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewPhoneBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.phone_input;
      // MaskedEditText is found the same way as the framework widgets. A view with this id but of
      // another class fails with ClassCastException at this assignment.
      MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built before spinner and toolbar are searched, so an exception thrown inside
      // LayoutProgressBinding.bind stops the method before they are checked.
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentAddNewPhoneBinding((FrameLayout) rootView, btnConfirm, imageClear, phoneInput, binding_progress, spinner, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
