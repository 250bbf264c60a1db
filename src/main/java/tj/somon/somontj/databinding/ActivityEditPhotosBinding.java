/*
 * Gives typed, non-null references to nine child views of the activity_edit_photos layout, so
 * callers do not repeat id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id in a fixed order and calls the private constructor only
 * after every lookup succeeds. If a lookup fails, bind throws instead of returning a partly filled
 * binding. getRoot returns the ConstraintLayout at the top of the tree.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tj.somon.somontj.R;

public final class ActivityEditPhotosBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot; the public fields below are views
   * inside it and never change after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addPhotoContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Group photoGroup;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdPhotoTitle;

  @NonNull
  public final TextView tvAddPhotoDesc;

  private ActivityEditPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addPhotoContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnNextAction, @NonNull ProgressBar loader, @NonNull Group photoGroup,
      @NonNull RecyclerView rvImages, @NonNull Toolbar toolbar, @NonNull TextView tvAdPhotoTitle,
      @NonNull TextView tvAddPhotoDesc) {
    this.rootView = rootView;
    this.addPhotoContainer = addPhotoContainer;
    this.appBarLayout = appBarLayout;
    this.btnNextAction = btnNextAction;
    this.loader = loader;
    this.photoGroup = photoGroup;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
    this.tvAdPhotoTitle = tvAdPhotoTitle;
    this.tvAddPhotoDesc = tvAddPhotoDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the layout's own root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_photos, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it; only the return at
    // its end yields a binding, so exactly one missing view is reported, the first in this order.
    missingId: {
      id = R.id.add_photo_container;
      View addPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnNextAction;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.photo_group;
      Group photoGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoGroup == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdPhotoTitle;
      TextView tvAdPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvAddPhotoDesc;
      TextView tvAddPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoDesc == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails at this cast with
      // ClassCastException.
      return new ActivityEditPhotosBinding((ConstraintLayout) rootView, addPhotoContainer,
          appBarLayout, btnNextAction, loader, photoGroup, rvImages, toolbar, tvAdPhotoTitle,
          tvAddPhotoDesc);
    }
    // id still holds the lookup that failed: if add_photo_container and appBarLayout are found but
    // btnNextAction is not, id is R.id.btnNextAction and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
