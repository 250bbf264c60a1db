/*
 * Wraps the inflated fragment_payment_phone layout, whose root is a LinearLayout. Both inflate
 * overloads end in bind, which resolves the button, the phone view and the description by id, in
 * that order. It returns a binding only when all three are found; the first id that finds nothing
 * is named in a NullPointerException.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.view.util.SomonPhoneView;

import tj.somon.somontj.R;

/**
 * Phone step of the mobile-balance top-up: the phone field, the description and the next button.
 */
public final class FragmentPaymentPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextAction;

  /**
   * A SomonPhoneView from tj.somon.somontj.view.util, found under R.id.phone_view.
   */
  @NonNull
  public final SomonPhoneView phoneView;

  @NonNull
  public final TextView textDescription;

  private FragmentPaymentPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextAction, @NonNull SomonPhoneView phoneView, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.btnNextAction = btnNextAction;
    this.phoneView = phoneView;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added to it afterwards, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id name btn_next_action is used in fragment_payment_code; each lookup searches
      // only under its own rootView.
      id = R.id.btn_next_action;
      Button btnNextAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAction == null) {
        break missingId;
      }

      id = R.id.phone_view;
      SomonPhoneView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type throws ClassCastException.
      return new FragmentPaymentPhoneBinding((LinearLayout) rootView, btnNextAction, phoneView, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
