/*
 * Wraps the two views of the fragment_source_chooser layout, a LinearLayout and a TextView under a
 * LinearLayout root. inflate builds the layout and hands its root to bind, which finds both views
 * or throws. Only bind can call the private constructor.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_source_chooser that the code reads.
 */
public final class FragmentSourceChooserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSources;

  @NonNull
  public final TextView textTitle;

  private FragmentSourceChooserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSources, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.llSources = llSources;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root that bind casts.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_source_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceChooserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ll_sources;
      LinearLayout llSources = ViewBindings.findChildViewById(rootView, id);
      if (llSources == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentSourceChooserBinding((LinearLayout) rootView, llSources, textTitle);
    }
    // getResourceName turns the saved id into a string of the form package:id/entry. For example,
    // when ll_sources is absent the string ends in id/ll_sources, since that view is searched
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
