/*
 * Holds the views of the activity_pin_code_create layout: a FrameLayout container and an included
 * progress layout inside a FrameLayout root. bind looks up the container, then the include, which
 * it wraps in LayoutProgressBinding, and throws a NullPointerException naming the first id it
 * cannot find. The inflate overloads inflate the layout and pass its root to bind.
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

import tj.somon.somontj.R;

/**
 * Binds activity_pin_code_create: the container of the two PIN code steps and the loader.
 */
public final class ActivityPinCodeCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a separate child view found by id, not the root itself, though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutProgressBinding loader;

  private ActivityPinCodeCreateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull LayoutProgressBinding loader) {
    this.rootView = rootView;
    this.container = container;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView attaches the root afterwards and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pin_code_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeCreateBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only once the container was found; whatever the nested bind throws comes before the
      // constructor is reached.
      LayoutProgressBinding binding_loader = LayoutProgressBinding.bind(loader);

      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityPinCodeCreateBinding((FrameLayout) rootView, container, binding_loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
