/*
 * Wraps the views of the fragment_saved_search layout under a FrameLayout root: a LinearLayout, a
 * ProgressBar, a SwipeRefreshLayout, a RecyclerView and a TextView. Both inflate overloads create
 * the layout and pass its root to bind, which resolves all five views or throws. Only bind can
 * call the private constructor.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The list of saved searches.
 */
public final class FragmentSavedSearchBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts its argument to FrameLayout, so binding a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSearches;

  @NonNull
  public final TextView textEmpty;

  private FragmentSavedSearchBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty, @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvSearches, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.progress = progress;
    this.refresh = refresh;
    this.rvSearches = rvSearches;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied, and the caller must attach
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so that the returned view is the layout root, not the
    // parent, and bind can cast it. addView then attaches it when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentSavedSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      // refresh and rvSearches are both searched from rootView, so the RecyclerView is found
      // whether or not it sits inside the SwipeRefreshLayout.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvSearches;
      RecyclerView rvSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvSearches == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. For example, with only textEmpty absent, the
      // break comes last, after four successful searches, and the message names textEmpty.
      return new FragmentSavedSearchBinding((FrameLayout) rootView, llEmpty, progress, refresh, rvSearches, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
