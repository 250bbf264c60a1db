/*
 * Wraps the add-photo screen layout. inflate builds R.layout.fragment_ad_add_photo, and bind
 * resolves six children under the FrameLayout root and holds them in final fields. bind looks up
 * each id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. The holder is built only when all six are found.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.fragment_ad_add_photo that the code reads.
 */
public final class FragmentAdAddPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addPhotoContainer;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvAddPhotoDesc;

  @NonNull
  public final TextView tvAdPhotoTitle;

  /**
   * Private, so every instance comes from bind after each view was found, and no field is null.
   */
  private FragmentAdAddPhotoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addPhotoContainer, @NonNull Button btnNextAction, @NonNull ProgressBar progressLoader, @NonNull RecyclerView rvPhotos, @NonNull TextView tvAddPhotoDesc, @NonNull TextView tvAdPhotoTitle) {
    this.rootView = rootView;
    this.addPhotoContainer = addPhotoContainer;
    this.btnNextAction = btnNextAction;
    this.progressLoader = progressLoader;
    this.rvPhotos = rvPhotos;
    this.tvAddPhotoDesc = tvAddPhotoDesc;
    this.tvAdPhotoTitle = tvAdPhotoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_ad_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout missing any id fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragmentAdAddPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    // A break leaves the block with id holding the missing view's id, which the message uses.
    missingId: {
      id = R.id.add_photo_container;
      LinearLayout addPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoContainer == null) {
        break missingId;
      }

      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The title is looked up before the description, the reverse of the constructor's argument
      // order; the lookup order alone decides which id the message names when both are missing.
      id = R.id.tv_ad_photo_title;
      TextView tvAdPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_photo_desc;
      TextView tvAddPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoDesc == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type gives ClassCastException.
      return new FragmentAdAddPhotoBinding((FrameLayout) rootView, addPhotoContainer, btnNextAction, progressLoader, rvPhotos, tvAddPhotoDesc, tvAdPhotoTitle);
    }
    // getResourceName gives the package:type/name form, for example ending in id/rv_photos when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
