/*
 * Holds the views of the activity_rise_my_ad_item layout under a LinearLayout root: an advert
 * title text, a toolbar and an included content layout wrapped in ContentRiseMyAdItemBinding. bind
 * looks them up by id in the order title, content, toolbar, binds the include through its own
 * class and throws a NullPointerException naming the first id not found. Both inflate overloads
 * end in bind.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * The free rise screen (FreeRiseAdActivity): toolbar, the advert's title and the rise content.
 */
public final class ActivityRiseMyAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adTitle;

  /**
   * Nested binding of the included content; its views are reached through it rather than as fields
   * here.
   */
  @NonNull
  public final ContentRiseMyAdItemBinding contentRiseAd;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRiseMyAdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView adTitle, @NonNull ContentRiseMyAdItemBinding contentRiseAd, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adTitle = adTitle;
    this.contentRiseAd = contentRiseAd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiseMyAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiseMyAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. addView then attaches the
    // root and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rise_my_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiseMyAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a null result breaks out with id naming that view.
    missingId: {
      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.content_rise_ad;
      View contentRiseAd = ViewBindings.findChildViewById(rootView, id);
      if (contentRiseAd == null) {
        break missingId;
      }
      // The nested bind runs between the content and toolbar lookups, so anything it throws comes
      // before a missing toolbar is reported.
      ContentRiseMyAdItemBinding binding_contentRiseAd = ContentRiseMyAdItemBinding.bind(contentRiseAd);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ActivityRiseMyAdItemBinding((LinearLayout) rootView, adTitle, binding_contentRiseAd, toolbar);
    }
    // Reached only after a break; the success path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
