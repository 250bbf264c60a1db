/*
 * Binds the thirteen child views of the activity_filters layout to typed, final fields. These
 * include custom picker and text-input components alongside the standard widgets. inflate creates
 * the tree from the layout and passes its root to bind. bind resolves every child by id and builds
 * the binding only if all are present; otherwise it throws on the first one missing. getRoot
 * returns the ConstraintLayout at the top.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import tj.somon.somontj.R;
import tj.somon.somontj.view.EditTextComponent;
import tj.somon.somontj.view.PickerComponent;

public final class ActivityFiltersBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adsCount;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout applyFilter;

  @NonNull
  public final LinearLayout attrsContainer;

  @NonNull
  public final CheckBox cbExchange;

  /**
   * The layout must declare this id with a PickerComponent or subclass; the typed assignment in
   * bind fails with ClassCastException otherwise. The same rule holds for each EditTextComponent
   * field.
   */
  @NonNull
  public final PickerComponent pnlOrder;

  @NonNull
  public final EditTextComponent pnlPriceMax;

  @NonNull
  public final EditTextComponent pnlPriceMin;

  @NonNull
  public final EditTextComponent pnlSearch;

  @NonNull
  public final PickerComponent pnlSelectCategory;

  @NonNull
  public final PickerComponent pnlSelectCity;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This id must be a MaterialToolbar in the layout, not a plain Toolbar, for bind's assignment to
   * succeed.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private ActivityFiltersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adsCount,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout applyFilter,
      @NonNull LinearLayout attrsContainer, @NonNull CheckBox cbExchange,
      @NonNull PickerComponent pnlOrder, @NonNull EditTextComponent pnlPriceMax,
      @NonNull EditTextComponent pnlPriceMin, @NonNull EditTextComponent pnlSearch,
      @NonNull PickerComponent pnlSelectCategory, @NonNull PickerComponent pnlSelectCity,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adsCount = adsCount;
    this.appBarLayout = appBarLayout;
    this.applyFilter = applyFilter;
    this.attrsContainer = attrsContainer;
    this.cbExchange = cbExchange;
    this.pnlOrder = pnlOrder;
    this.pnlPriceMax = pnlPriceMax;
    this.pnlPriceMin = pnlPriceMin;
    this.pnlSearch = pnlSearch;
    this.pnlSelectCategory = pnlSelectCategory;
    this.pnlSelectCity = pnlSelectCity;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout's own root, which bind requires; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, leaving id set to that view's id; the binding is
    // built only at the end of this block.
    missingId: {
      id = R.id.adsCount;
      TextView adsCount = ViewBindings.findChildViewById(rootView, id);
      if (adsCount == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.applyFilter;
      LinearLayout applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.attrsContainer;
      LinearLayout attrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attrsContainer == null) {
        break missingId;
      }

      id = R.id.cbExchange;
      CheckBox cbExchange = ViewBindings.findChildViewById(rootView, id);
      if (cbExchange == null) {
        break missingId;
      }

      id = R.id.pnlOrder;
      PickerComponent pnlOrder = ViewBindings.findChildViewById(rootView, id);
      if (pnlOrder == null) {
        break missingId;
      }

      // pnlPriceMax is checked before pnlPriceMin, so a layout missing both reports pnlPriceMax.
      id = R.id.pnlPriceMax;
      EditTextComponent pnlPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (pnlPriceMax == null) {
        break missingId;
      }

      id = R.id.pnlPriceMin;
      EditTextComponent pnlPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (pnlPriceMin == null) {
        break missingId;
      }

      id = R.id.pnlSearch;
      EditTextComponent pnlSearch = ViewBindings.findChildViewById(rootView, id);
      if (pnlSearch == null) {
        break missingId;
      }

      id = R.id.pnlSelectCategory;
      PickerComponent pnlSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectCategory == null) {
        break missingId;
      }

      id = R.id.pnlSelectCity;
      PickerComponent pnlSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectCity == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityFiltersBinding((ConstraintLayout) rootView, adsCount, appBarLayout,
          applyFilter, attrsContainer, cbExchange, pnlOrder, pnlPriceMax, pnlPriceMin, pnlSearch,
          pnlSelectCategory, pnlSelectCity, scrollView, toolbar);
    }
    // For example, if cbExchange is the first view not found, id is R.id.cbExchange and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
