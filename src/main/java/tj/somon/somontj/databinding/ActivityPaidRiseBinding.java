/*
 * Holds the activity_paid_rise layout's two included parts under a LinearLayout root, each wrapped
 * in its own binding: ContentPaidRiseBinding for the content and LayoutPaidAdvertToolbarBinding
 * for the toolbar. bind finds each include's root by id, hands it to that binding's bind, and
 * throws a NullPointerException naming the first id not found. Both inflate overloads end in bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The paid rise screen (PaidRiseAdvertActivity): its toolbar and content.
 */
public final class ActivityPaidRiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentPaidRiseBinding contentPaidRise;

  @NonNull
  public final LayoutPaidAdvertToolbarBinding paidAdvertToolbar;

  private ActivityPaidRiseBinding(@NonNull LinearLayout rootView, @NonNull ContentPaidRiseBinding contentPaidRise, @NonNull LayoutPaidAdvertToolbarBinding paidAdvertToolbar) {
    this.rootView = rootView;
    this.contentPaidRise = contentPaidRise;
    this.paidAdvertToolbar = paidAdvertToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidRiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidRiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paid_rise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidRiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_paid_rise;
      View contentPaidRise = ViewBindings.findChildViewById(rootView, id);
      if (contentPaidRise == null) {
        break missingId;
      }
      // The content's nested bind runs before the toolbar lookup, so anything it throws surfaces
      // ahead of a missing toolbar.
      ContentPaidRiseBinding binding_contentPaidRise = ContentPaidRiseBinding.bind(contentPaidRise);

      id = R.id.paid_advert_toolbar;
      View paidAdvertToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paidAdvertToolbar == null) {
        break missingId;
      }
      LayoutPaidAdvertToolbarBinding binding_paidAdvertToolbar = LayoutPaidAdvertToolbarBinding.bind(paidAdvertToolbar);

      // Casting the root requires the layout's top view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityPaidRiseBinding((LinearLayout) rootView, binding_contentPaidRise, binding_paidAdvertToolbar);
    }
    // Reached only after a break, when id holds the include id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
