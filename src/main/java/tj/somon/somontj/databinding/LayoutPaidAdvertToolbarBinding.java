/*
 * Binds the paid-service toolbar layout. inflate() creates R.layout.layout_paid_advert_toolbar,
 * and bind() looks up the Toolbar and its two text views, building the binding only when all three
 * exist. getRoot() returns the AppBarLayout that contains them.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tj.somon.somontj.R;

/**
 * Toolbar of the paid-service screens: a title and the advert's title below it.
 */
public final class LayoutPaidAdvertToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * This is the androidx AppCompat Toolbar, so it can be passed where that type is expected, such
   * as setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarSubTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutPaidAdvertToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarSubTitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvToolbarSubTitle = tvToolbarSubTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaidAdvertToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaidAdvertToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the flag below decides that, so bind() gets the layout
    // root.
    View root = inflater.inflate(R.layout.layout_paid_advert_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaidAdvertToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, then subtitle, then title; the first one missing ends the block with
    // its id left in id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarSubTitle;
      TextView tvToolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AppBarLayout.
      return new LayoutPaidAdvertToolbarBinding((AppBarLayout) rootView, toolbar, tvToolbarSubTitle, tvToolbarTitle);
    }
    // The name is read from the root view's resources, so the message shows the id's name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
