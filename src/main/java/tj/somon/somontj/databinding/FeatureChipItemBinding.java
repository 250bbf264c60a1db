/*
 * Wraps the feature-chip layout. inflate builds R.layout.feature_chip_item, and bind finds the
 * FastFilterChips child with id fast_filter_chip under the FrameLayout root. A missing chip makes
 * bind throw a NullPointerException carrying the id's resource name.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.somon.somontj.view.FastFilterChips;

import tj.somon.somontj.R;

public final class FeatureChipItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastFilterChips fastFilterChip;

  private FeatureChipItemBinding(@NonNull FrameLayout rootView, @NonNull FastFilterChips fastFilterChip) {
    this.rootView = rootView;
    this.fastFilterChip = fastFilterChip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.feature_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureChipItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this block with id set to the lookup that failed, for the message below.
    missingId: {
      id = R.id.fast_filter_chip;
      // Returns null when no view under the root has this id; the view type comes from the
      // variable it is assigned to.
      FastFilterChips fastFilterChip = ViewBindings.findChildViewById(rootView, id);
      if (fastFilterChip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new FeatureChipItemBinding((FrameLayout) rootView, fastFilterChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
