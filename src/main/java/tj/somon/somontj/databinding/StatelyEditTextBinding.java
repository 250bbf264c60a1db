/*
 * Inflates or wraps stately_edit_text and keeps typed references to its LinearLayout root and six
 * children: a Material TextInputEditText with a TextInputLayout, an ImageView and three TextViews.
 * inflate creates the tree and passes it to bind, which finds each id in a fixed order and throws
 * on the first one missing, so a returned binding holds all six.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.somon.somontj.R;

public final class StatelyEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field; et_input is checked before et_input_layout in bind, so a layout missing
   * both reports et_input.
   */
  @NonNull
  public final TextInputEditText etInput;

  /**
   * Found independently of etInput; bind only requires both ids to exist somewhere under the root,
   * not that one contains the other.
   */
  @NonNull
  public final TextInputLayout etInputLayout;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMeasure;

  private StatelyEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etInput, @NonNull TextInputLayout etInputLayout, @NonNull ImageView ivState, @NonNull TextView tvCounter, @NonNull TextView tvHint, @NonNull TextView tvMeasure) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etInputLayout = etInputLayout;
    this.ivState = ivState;
    this.tvCounter = tvCounter;
    this.tvHint = tvHint;
    this.tvMeasure = tvMeasure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatelyEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root LinearLayout gets no LayoutParams from its layout_
    // attributes until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatelyEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attach false keeps the return value the inflated
    // root, and the attach, if asked for, happens next.
    View root = inflater.inflate(R.layout.stately_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatelyEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_input;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_layout;
      TextInputLayout etInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (etInputLayout == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_measure;
      TextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasure == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast requires the layout's top view to be a
      // LinearLayout, else a ClassCastException is thrown.
      return new StatelyEditTextBinding((LinearLayout) rootView, etInput, etInputLayout, ivState, tvCounter, tvHint, tvMeasure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
