/*
 * Wraps the inflated fragment_notifications layout, whose root is a LinearLayout. bind resolves
 * four children by id one after another. For the included progress layout it finds the include's
 * root view and wraps it in a LayoutProgressBinding, so callers reach the loader's views through
 * that nested binding. Both inflate overloads end in bind, and a missing id ends in a
 * NullPointerException that names it.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import tj.somon.somontj.R;

/**
 * Binds fragment_notifications: the notifications of one channel with their switches, a shimmer
 * while they load and a loader while a change is saved.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; its root is the view found under R.id.progress.
   */
  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final RecyclerView recyclerNotifications;

  @NonNull
  public final ShimmerFrameLayout shimmerNotification;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull LayoutProgressBinding progress, @NonNull RecyclerView recyclerNotifications, @NonNull ShimmerFrameLayout shimmerNotification, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerNotifications = recyclerNotifications;
    this.shimmerNotification = shimmerNotification;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here; the inflation
      // above only borrowed the parent's layout parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The include's root is turned into its own binding as soon as it is found, before the list,
      // shimmer and toolbar lookups; only the wrapper is kept.
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      id = R.id.recycler_notifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      id = R.id.shimmer_notification;
      ShimmerFrameLayout shimmerNotification = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNotification == null) {
        break missingId;
      }

      // R.id.toolbar is the same id name used by fragment_new_building_list. Lookups only search
      // under this rootView, so the shared name does not clash.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((LinearLayout) rootView, binding_progress, recyclerNotifications, shimmerNotification, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
