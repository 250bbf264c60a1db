/*
 * Binds a RelativeLayout item holding a delete ImageButton, an ImageView and a nested
 * RelativeLayout of controls. bind finds deleteImage, image and imageControls under the given root
 * in that order. It returns a binding only when all three are present, and getRoot hands back the
 * original root.
 */
package tj.somon.somontj.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageControls;

  private ImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton deleteImage,
      @NonNull ImageView image, @NonNull RelativeLayout imageControls) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.image = image;
    this.imageControls = imageControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this labeled block and skips the return. The code
    // below then turns the id last assigned into its resource name, so a missing image gives a
    // message ending with the name of R.id.image.
    missingId: {
      id = R.id.deleteImage;
      ImageButton deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageControls;
      RelativeLayout imageControls = ViewBindings.findChildViewById(rootView, id);
      if (imageControls == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed; imageControls is a
      // separate RelativeLayout found below it.
      return new ImageItemBinding((RelativeLayout) rootView, deleteImage, image, imageControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
