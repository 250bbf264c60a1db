/*
 * Binds the content_personal_ad layout, rooted at a CoordinatorLayout, to typed fields. These are
 * an image view, a frame layout, a progress bar, a toolbar, two text views and a nested
 * LayoutProgressBinding. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an existing root straight to bind. bind checks seven ids in order and wraps the
 * included loader view in its own binding. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import tj.somon.somontj.R;

public final class ContentPersonalAdBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final FrameLayout pnlAdDetail;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * LayoutProgressBinding.bind builds this from the view under R.id.viewLoader, so the included
   * layout's children are exposed through that binding.
   */
  @NonNull
  public final LayoutProgressBinding viewLoader;

  private ContentPersonalAdBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull FrameLayout pnlAdDetail, @NonNull ProgressBar progress,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull LayoutProgressBinding viewLoader) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.pnlAdDetail = pnlAdDetail;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewLoader = viewLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPersonalAdBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates with no parent. With a null parent, the inflated root gets no layout
    // params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPersonalAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here and the view is added by hand below. This way bind
    // always receives the layout's own root, not the parent that inflate returns when it attaches.
    // parent is still passed so its layout params are applied to the root.
    View root = inflater.inflate(R.layout.content_personal_ad, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPersonalAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported. With ivPhoto present but both toolbar
      // and tvTitle missing, the message names toolbar.
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.pnlAdDetail;
      FrameLayout pnlAdDetail = ViewBindings.findChildViewById(rootView, id);
      if (pnlAdDetail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLoader;
      View viewLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewLoader == null) {
        break missingId;
      }
      LayoutProgressBinding binding_viewLoader = LayoutProgressBinding.bind(viewLoader);

      // The cast requires the inflated or passed root to be a CoordinatorLayout; this runs only
      // after all seven lookups have succeeded.
      return new ContentPersonalAdBinding((CoordinatorLayout) rootView, ivPhoto, pnlAdDetail,
          progress, toolbar, tvPrice, tvTitle, binding_viewLoader);
    }
    // The numeric id is turned back into its resource name, so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
