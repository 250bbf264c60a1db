/*
 * Wraps the inflated fragment_new_building_list layout, whose root is a LinearLayout. Both inflate
 * overloads end in bind, which resolves seven child views by id in a fixed order and constructs
 * the binding only when every one is found. A lookup that finds nothing stops the search at once
 * and becomes a NullPointerException naming that id. So a removed or renamed id in the layout
 * fails when the screen binds, not on first use of the field.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds fragment_new_building_list: toolbar with title, location filter and fast filters, the counter line and the list of new buildings.
 */
public final class FragmentNewBuildingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textScreenTitle;

  @NonNull
  public final LinearLayout fastFilterGroup;

  @NonNull
  public final TextView locationFilter;

  @NonNull
  public final RecyclerView rvFastFilters;

  @NonNull
  public final TextView search;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentNewBuildingListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView textScreenTitle, @NonNull LinearLayout fastFilterGroup, @NonNull TextView locationFilter, @NonNull RecyclerView rvFastFilters, @NonNull TextView search, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textScreenTitle = textScreenTitle;
    this.fastFilterGroup = fastFilterGroup;
    this.locationFilter = locationFilter;
    this.rvFastFilters = rvFastFilters;
    this.search = search;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBuildingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater applies no parent layout parameters and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBuildingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout parameters, while false stops the inflater
    // attaching it. The explicit addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_building_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBuildingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_screen_title;
      TextView textScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScreenTitle == null) {
        break missingId;
      }

      id = R.id.fast_filter_group;
      LinearLayout fastFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (fastFilterGroup == null) {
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

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Checked last: if only rv_items is missing, the six earlier views are found and id still
      // holds R.id.rv_items at the break, so the message names it.
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException even after
      // all seven lookups succeed.
      return new FragmentNewBuildingListBinding((LinearLayout) rootView, toolbar, textScreenTitle, fastFilterGroup, locationFilter, rvFastFilters, search, rvItems);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/toolbar when
    // the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
