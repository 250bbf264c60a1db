/*
 * Binds a FrameLayout layout that contains both a GridAdvertView and a PremiumAdView, giving
 * callers typed access to each. inflate passes the new root to bind, which finds both children by
 * id and throws NullPointerException naming the first one that is absent.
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
import tj.somon.somontj.view.GridAdvertView;
import tj.somon.somontj.view.PremiumAdView;

import tj.somon.somontj.R;

public final class LayoutAdRedesignItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridAdvertView adGridView;

  @NonNull
  public final PremiumAdView adLineView;

  private LayoutAdRedesignItemBinding(@NonNull FrameLayout rootView, @NonNull GridAdvertView adGridView, @NonNull PremiumAdView adLineView) {
    this.rootView = rootView;
    this.adGridView = adGridView;
    this.adLineView = adLineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdRedesignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added to parent afterwards only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static LayoutAdRedesignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_redesign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdRedesignItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ad_grid_view is checked before ad_line_view, so when both are absent the error names
    // ad_grid_view.
    missingId: {
      id = R.id.ad_grid_view;
      GridAdvertView adGridView = ViewBindings.findChildViewById(rootView, id);
      if (adGridView == null) {
        break missingId;
      }

      id = R.id.ad_line_view;
      PremiumAdView adLineView = ViewBindings.findChildViewById(rootView, id);
      if (adLineView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new LayoutAdRedesignItemBinding((FrameLayout) rootView, adGridView, adLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
