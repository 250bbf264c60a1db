/*
 * Holds an image and two text views of an item_feature_attribute tree under a LinearLayout root.
 * The inflate methods produce the tree and delegate to bind. bind resolves image_attribute,
 * text_attribute_name and text_splitter in that order and reports the first one absent through a
 * NullPointerException carrying its resource name. A complete tree yields a binding whose view
 * fields are all non-null.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class ItemFeatureAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAttribute;

  @NonNull
  public final TextView textAttributeName;

  /**
   * Looked up by its own id, so a layout without text_splitter fails binding even when the image
   * and the name are present.
   */
  @NonNull
  public final TextView textSplitter;

  private ItemFeatureAttributeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAttribute, @NonNull TextView textAttributeName, @NonNull TextView textSplitter) {
    this.rootView = rootView;
    this.imageAttribute = imageAttribute;
    this.textAttributeName = textAttributeName;
    this.textSplitter = textSplitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller is left to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what gets returned; a true attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feature_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureAttributeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_attribute;
      ImageView imageAttribute = ViewBindings.findChildViewById(rootView, id);
      if (imageAttribute == null) {
        break missingId;
      }

      id = R.id.text_attribute_name;
      TextView textAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeName == null) {
        break missingId;
      }

      id = R.id.text_splitter;
      TextView textSplitter = ViewBindings.findChildViewById(rootView, id);
      if (textSplitter == null) {
        break missingId;
      }

      return new ItemFeatureAttributeBinding((LinearLayout) rootView, imageAttribute, textAttributeName, textSplitter);
    }
    // id holds the last id set before the break; e.g. a tree with image_attribute but without
    // text_attribute_name reports R.id.text_attribute_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
