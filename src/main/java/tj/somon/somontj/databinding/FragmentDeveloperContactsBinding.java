/*
 * Wraps the fragment_developer_contacts layout, a LinearLayout with a preview ImageView and a
 * RecyclerView, in an object with typed fields. Inflation goes through the three-argument inflate,
 * which inflates against the optional parent, attaches only on request, then calls bind. bind
 * fetches both children by id and throws when either is missing.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_developer_contacts: the developer logo and the contacts list.
 */
public final class FragmentDeveloperContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDeveloperPreview;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Reached only from bind, once both children were found.
   */
  private FragmentDeveloperContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDeveloperPreview, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.iconDeveloperPreview = iconDeveloperPreview;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root even when not attaching;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_developer_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_developer_preview;
      ImageView iconDeveloperPreview = ViewBindings.findChildViewById(rootView, id);
      // When the icon is absent the method breaks here, so rv_items is never looked up and the
      // message names icon_developer_preview.
      if (iconDeveloperPreview == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new FragmentDeveloperContactsBinding((LinearLayout) rootView, iconDeveloperPreview, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
