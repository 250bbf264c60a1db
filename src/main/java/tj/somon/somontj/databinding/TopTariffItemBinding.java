/*
 * Binds the top_tariff_item layout: a FrameLayout root that holds a tariff RadioButton, a
 * LinearLayout panel and two TextViews. inflate creates the view detached, adds it to the parent
 * if asked, and hands it to bind. bind looks up the four children by id in a fixed order. It
 * builds the binding only when every one is found; otherwise it throws, naming the first absent
 * id.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

public final class TopTariffItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton cbTariff;

  @NonNull
  public final LinearLayout pnlFree;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTariff;

  private TopTariffItemBinding(@NonNull FrameLayout rootView, @NonNull RadioButton cbTariff,
      @NonNull LinearLayout pnlFree, @NonNull TextView tvPrice, @NonNull TextView tvTariff) {
    this.rootView = rootView;
    this.cbTariff = cbTariff;
    this.pnlFree = pnlFree;
    this.tvPrice = tvPrice;
    this.tvTariff = tvTariff;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTariffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root rather than the parent,
    // which bind needs. The manual addView then gives the same attachment when it is requested.
    View root = inflater.inflate(R.layout.top_tariff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTariffItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, and only a full set of
    // views reaches the return inside.
    missingId: {
      id = R.id.cbTariff;
      RadioButton cbTariff = ViewBindings.findChildViewById(rootView, id);
      if (cbTariff == null) {
        break missingId;
      }

      id = R.id.pnlFree;
      LinearLayout pnlFree = ViewBindings.findChildViewById(rootView, id);
      if (pnlFree == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTariff;
      TextView tvTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvTariff == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new TopTariffItemBinding((FrameLayout) rootView, cbTariff, pnlFree, tvPrice, tvTariff);
    }
    // Turns the numeric id into its resource name for the message. For example, if cbTariff is
    // found but pnlFree is null, id still equals R.id.pnlFree, so the exception names pnlFree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
