/*
 * Inflates or wraps recommendation_card_item, a FrameLayout root around one LiteAdCardView, and
 * returns that child as cardView. Both inflate forms end in bind, which holds the only lookup.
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

import tj.somon.somontj.view.LiteAdCardView;

import tj.somon.somontj.R;

/**
 * Binds recommendation_card_item: one advert card of a recommendation strip.
 */
public final class RecommendationCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required child; bind throws before construction if card_view is absent, so this is never null
   * on a built binding.
   */
  @NonNull
  public final LiteAdCardView cardView;

  private RecommendationCardItemBinding(@NonNull FrameLayout rootView, @NonNull LiteAdCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the frame itself; a true attachToParent then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.recommendation_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_view;
      LiteAdCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast presumes the layout's top view is a FrameLayout; otherwise a ClassCastException
      // is thrown here.
      return new RecommendationCardItemBinding((FrameLayout) rootView, cardView);
    }
    // Always names card_view, the only id this method can leave the block with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
