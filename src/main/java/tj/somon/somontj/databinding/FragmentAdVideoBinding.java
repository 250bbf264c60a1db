/*
 * Wraps the inflated fragment_ad_video layout: a next button, a video link field, a hint text, a
 * progress bar, and two included layouts bound through LayoutCloudinaryVideoBinding and
 * LayoutProgressUploadBinding. inflate builds the tree and calls bind, which checks six children
 * in order. For each included one, bind builds the nested binding as soon as its root is found.
 * The binding is assembled only after every lookup and nested bind has returned.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.text.StatelyEditText;

/**
 * Holds the views of R.layout.fragment_ad_video that the code reads.
 */
public final class FragmentAdVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNextAction;

  @NonNull
  public final StatelyEditText etVideoLink;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView tvVideoHint;

  /**
   * Nested binding for the included view with id video_layout, held here instead of the raw view.
   */
  @NonNull
  public final LayoutCloudinaryVideoBinding videoLayout;

  @NonNull
  public final LayoutProgressUploadBinding videoLoader;

  private FragmentAdVideoBinding(@NonNull FrameLayout rootView, @NonNull Button btnNextAction, @NonNull StatelyEditText etVideoLink, @NonNull ProgressBar progressLoader, @NonNull TextView tvVideoHint, @NonNull LayoutCloudinaryVideoBinding videoLayout, @NonNull LayoutProgressUploadBinding videoLoader) {
    this.rootView = rootView;
    this.btnNextAction = btnNextAction;
    this.etVideoLink = etVideoLink;
    this.progressLoader = progressLoader;
    this.tvVideoHint = tvVideoHint;
    this.videoLayout = videoLayout;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root, as bind needs; inflating with
    // attachToRoot true would return parent instead. Attaching then happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ad_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.et_video_link;
      StatelyEditText etVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (etVideoLink == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      id = R.id.video_layout;
      // Typed as View since only presence matters here; the nested binding gives typed access to
      // the included layout.
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      // Any exception from LayoutCloudinaryVideoBinding.bind propagates out unchanged, so
      // video_loader is not checked and the message below is not built.
      LayoutCloudinaryVideoBinding videoLayoutBinding = LayoutCloudinaryVideoBinding.bind(videoLayout);

      id = R.id.video_loader;
      View videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }
      LayoutProgressUploadBinding videoLoaderBinding = LayoutProgressUploadBinding.bind(videoLoader);

      return new FragmentAdVideoBinding((FrameLayout) rootView, btnNextAction, etVideoLink, progressLoader, tvVideoHint, videoLayoutBinding, videoLoaderBinding);
    }
    // Example: btn_next_action, et_video_link and progress_loader found but tv_video_hint missing
    // leaves id as R.id.tv_video_hint. The two included layouts are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
