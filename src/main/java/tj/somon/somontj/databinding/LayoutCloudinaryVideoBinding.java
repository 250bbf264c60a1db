/*
 * Binds layout_cloudinary_video, a FrameLayout root holding a video preview image, a remove icon
 * and a duration label. inflate builds the tree and passes the root to bind. bind looks up the
 * three children in a fixed order and fails on the first absent one. The root is exposed twice,
 * through getRoot and as addVideoContainer.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Holds the views of R.layout.layout_cloudinary_video that the code reads.
 */
public final class LayoutCloudinaryVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout addVideoContainer;

  @NonNull
  public final ImageView ivRemoveVideo;

  @NonNull
  public final ImageView ivVideoPreview;

  @NonNull
  public final TextView tvVideoDuration;

  private LayoutCloudinaryVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout addVideoContainer, @NonNull ImageView ivRemoveVideo, @NonNull ImageView ivVideoPreview, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.addVideoContainer = addVideoContainer;
    this.ivRemoveVideo = ivRemoveVideo;
    this.ivVideoPreview = ivVideoPreview;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudinaryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudinaryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloudinary_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudinaryVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_remove_video;
      ImageView ivRemoveVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_preview;
      ImageView ivVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreview == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The container is not looked up. The root, cast to FrameLayout, fills both the root slot
      // and the addVideoContainer slot.
      return new LayoutCloudinaryVideoBinding((FrameLayout) rootView, (FrameLayout) rootView, ivRemoveVideo, ivVideoPreview, tvVideoDuration);
    }
    // Example: if iv_video_preview is absent, id still holds R.id.iv_video_preview, so the message
    // names that view, and tv_video_duration is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
