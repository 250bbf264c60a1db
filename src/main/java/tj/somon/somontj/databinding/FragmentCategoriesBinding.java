/*
 * Holds direct references to the views of fragment_categories, created either by inflating the
 * layout or by binding an already inflated root. Both inflate overloads end in bind. bind looks up
 * the search panel, the search text, both recycler views and the toolbar, and throws a
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout,
 * because bind casts it.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_categories: the toolbar with the search box, the rubric strip and the screen rows.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pnlSearch;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCategoriesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout pnlSearch, @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvItems, @NonNull TextView searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pnlSearch = pnlSearch;
    this.rvCategories = rvCategories;
    this.rvItems = rvItems;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params;
    // the view is added afterwards. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from this block skips the return and leaves id holding the lookup that failed.
    missingId: {
      id = R.id.pnl_search;
      FrameLayout pnlSearch = ViewBindings.findChildViewById(rootView, id);
      if (pnlSearch == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCategoriesBinding((LinearLayout) rootView, pnlSearch, rvCategories, rvItems, searchEditText, toolbar);
    }
    // Reached only through break. For example, if pnl_search and rv_categories were found but
    // rv_items was not, id is R.id.rv_items and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
