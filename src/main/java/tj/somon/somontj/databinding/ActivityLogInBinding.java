/*
 * Holds the views of the activity_log_in layout: a FrameLayout root, a FragmentContainerView and
 * an included progress layout wrapped in its own LayoutProgressBinding. bind finds both by id,
 * binds the included one through LayoutProgressBinding.bind and throws a NullPointerException
 * naming the first id it cannot find. The inflate overloads inflate the layout and hand its root
 * to bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds activity_log_in: the sign-in screens' navigation host and the loader over them.
 */
public final class ActivityLogInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The included layout's views are reached through this nested binding, not as fields of this
   * class.
   */
  @NonNull
  public final LayoutProgressBinding loader;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLogInBinding(@NonNull FrameLayout rootView, @NonNull LayoutProgressBinding loader, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.loader = loader;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The nested bind runs before navHostFragment is looked up, so anything it throws surfaces
      // first.
      LayoutProgressBinding binding_loader = LayoutProgressBinding.bind(loader);

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, else ClassCastException.
      return new ActivityLogInBinding((FrameLayout) rootView, binding_loader, navHostFragment);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
