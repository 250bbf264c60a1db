/*
 * Wraps the views of the fragment_remove_ad layout, a ConstraintLayout root holding four
 * RadioButtons and two TextViews, as typed fields. Both inflate overloads create the layout and
 * hand its root to bind, which checks every view and is the only path to the private constructor.
 * A layout inflated elsewhere can go straight to bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The first step of hiding or removing an advert: the reason.
 */
public final class FragmentRemoveAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cbSell1;

  @NonNull
  public final RadioButton cbSell2;

  @NonNull
  public final RadioButton cbSell3;

  @NonNull
  public final RadioButton cbSell4;

  @NonNull
  public final TextView tvAdditionalInfo;

  @NonNull
  public final TextView tvReasonInfo;

  /**
   * Private, so every instance comes from bind, and every field is non-null.
   */
  private FragmentRemoveAdBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton cbSell1, @NonNull RadioButton cbSell2, @NonNull RadioButton cbSell3, @NonNull RadioButton cbSell4, @NonNull TextView tvAdditionalInfo, @NonNull TextView tvReasonInfo) {
    this.rootView = rootView;
    this.cbSell1 = cbSell1;
    this.cbSell2 = cbSell2;
    this.cbSell3 = cbSell3;
    this.cbSell4 = cbSell4;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvReasonInfo = tvReasonInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching is left to addView below,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_remove_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id; a missing one throws with its resource name.
   */
  @NonNull
  public static FragmentRemoveAdBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was missing.
    int id;
    // Each lookup either falls through to the next or breaks out of this block, so reaching the
    // return means all six views were found.
    missingId: {
      id = R.id.cbSell1;
      RadioButton cbSell1 = ViewBindings.findChildViewById(rootView, id);
      if (cbSell1 == null) {
        break missingId;
      }

      id = R.id.cbSell2;
      RadioButton cbSell2 = ViewBindings.findChildViewById(rootView, id);
      if (cbSell2 == null) {
        break missingId;
      }

      id = R.id.cbSell3;
      RadioButton cbSell3 = ViewBindings.findChildViewById(rootView, id);
      if (cbSell3 == null) {
        break missingId;
      }

      id = R.id.cbSell4;
      RadioButton cbSell4 = ViewBindings.findChildViewById(rootView, id);
      if (cbSell4 == null) {
        break missingId;
      }

      id = R.id.tvAdditionalInfo;
      TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvReasonInfo;
      TextView tvReasonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonInfo == null) {
        break missingId;
      }

      return new FragmentRemoveAdBinding((ConstraintLayout) rootView, cbSell1, cbSell2, cbSell3, cbSell4, tvAdditionalInfo, tvReasonInfo);
    }
    // getResourceName gives a string of the form package:id/entry. For example, if cbSell3 is the
    // first view absent, the name ends in id/cbSell3, and cbSell4 and the two TextViews are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
