/*
 * Binds fragment_attribute_range, a LinearLayout root holding an apply Button, a MaterialToolbar
 * and two bound inputs, each a TextInputLayout wrapping a TextInputEditText. Callers reach the
 * instance through inflate or bind. bind resolves six children by id in a fixed order and
 * constructs the binding only when all are present; otherwise it throws, naming the first absent
 * id. Both the container and the edit text of each input are exposed, so callers can reach either
 * one.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.somon.somontj.R;

public final class FragmentAttributeRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * Container of textMax; it is looked up and reported before the edit fields, so a layout missing
   * both text_layout_max and text_max fails naming text_layout_max.
   */
  @NonNull
  public final TextInputLayout textLayoutMax;

  @NonNull
  public final TextInputLayout textLayoutMin;

  @NonNull
  public final TextInputEditText textMax;

  @NonNull
  public final TextInputEditText textMin;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAttributeRangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply, @NonNull TextInputLayout textLayoutMax, @NonNull TextInputLayout textLayoutMin, @NonNull TextInputEditText textMax, @NonNull TextInputEditText textMin, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.textLayoutMax = textLayoutMax;
    this.textLayoutMin = textLayoutMin;
    this.textMax = textMax;
    this.textMin = textMin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttributeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params from it without attaching;
    // attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_attribute_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributeRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of checks: btn_apply, text_layout_max, text_layout_min, text_max, text_min, toolbar;
    // the labelled block exits at the first null with id left at that view.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.text_layout_max;
      TextInputLayout textLayoutMax = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMax == null) {
        break missingId;
      }

      id = R.id.text_layout_min;
      TextInputLayout textLayoutMin = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMin == null) {
        break missingId;
      }

      id = R.id.text_max;
      TextInputEditText textMax = ViewBindings.findChildViewById(rootView, id);
      if (textMax == null) {
        break missingId;
      }

      id = R.id.text_min;
      TextInputEditText textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all six lookups returned views; the root cast requires a LinearLayout.
      return new FragmentAttributeRangeBinding((LinearLayout) rootView, btnApply, textLayoutMax, textLayoutMin, textMax, textMin, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
