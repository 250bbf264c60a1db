/*
 * Binds the activity_video_view layout, whose root is a FrameLayout, to typed references to its
 * progress bar and video view. inflate builds the view tree and hands the root to bind. bind looks
 * up each child by id and either returns the binding or throws, naming the first view it could not
 * find.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ActivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.progress = progress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params, and it keeps the
    // inflated root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so if both views are absent the exception names progress,
    // because it is checked first.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a root that is not a FrameLayout.
      return new ActivityVideoViewBinding((FrameLayout) rootView, progress, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
