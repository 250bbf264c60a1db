/*
 * Wraps the inflated fragment_new_building_flow layout, a FrameLayout root around one
 * FragmentContainerView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the container by id and builds the binding, or throws when that id is absent.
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
 * Binds fragment_new_building_flow: the host of the new-buildings navigation graph.
 */
public final class FragmentNewBuildingFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.nav_host_flow; bind never returns a binding where this view is missing.
   */
  @NonNull
  public final FragmentContainerView navHostFlow;

  private FragmentNewBuildingFlowBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHostFlow) {
    this.rootView = rootView;
    this.navHostFlow = navHostFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBuildingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBuildingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below. So
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_building_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBuildingFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nav_host_flow;
      FragmentContainerView navHostFlow = ViewBindings.findChildViewById(rootView, id);
      if (navHostFlow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new FragmentNewBuildingFlowBinding((FrameLayout) rootView, navHostFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
