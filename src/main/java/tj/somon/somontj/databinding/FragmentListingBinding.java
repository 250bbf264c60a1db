/*
 * Wraps fragment_listing: a CoordinatorLayout root holding a toolbar, two LinearLayout containers,
 * four TextViews and a RecyclerView of fast filters. bind resolves eight child ids one after
 * another, keeping the current id in a shared variable. On the first miss it leaves the labelled
 * block by break, so the thrown message names that id. Every field is therefore non-null once an
 * instance exists, and inflate only builds the root and hands it to bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import tj.somon.somontj.R;

public final class FragmentListingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView listButton;

  @NonNull
  public final TextView locationFilter;

  @NonNull
  public final RecyclerView rvFastFilters;

  @NonNull
  public final TextView search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView sorting;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentListingBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout filterLayout, @NonNull TextView listButton, @NonNull TextView locationFilter, @NonNull RecyclerView rvFastFilters, @NonNull TextView search, @NonNull LinearLayout searchLayout, @NonNull TextView sorting, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.listButton = listButton;
    this.locationFilter = locationFilter;
    this.rvFastFilters = rvFastFilters;
    this.search = search;
    this.searchLayout = searchLayout;
    this.sorting = sorting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root. A true attachToParent requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The eight lookups run in field order from filter_layout to toolbar. If filter_layout and
      // list_button are found but location_filter is not, the break leaves id at location_filter,
      // the message names it, and the remaining five ids are never searched.
      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.list_button;
      TextView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.location_filter;
      TextView locationFilter = ViewBindings.findChildViewById(rootView, id);
      if (locationFilter == null) {
        break missingId;
      }

      id = R.id.rv_fast_filters;
      RecyclerView rvFastFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFastFilters == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants by id, so a matching
      // view at any depth below the root satisfies the lookup.
      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sorting;
      TextView sorting = ViewBindings.findChildViewById(rootView, id);
      if (sorting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a CoordinatorLayout or the
      // cast throws ClassCastException.
      return new FragmentListingBinding((CoordinatorLayout) rootView, filterLayout, listButton, locationFilter, rvFastFilters, search, searchLayout, sorting, toolbar);
    }
    // getResourceName turns the failing id into its full name, of the form package:id/entry, such
    // as tj.somon.somontj:id/location_filter in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
