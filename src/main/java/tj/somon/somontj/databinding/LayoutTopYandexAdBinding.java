/*
 * Binds a layout whose root is a NativeAdView from the Yandex mobile ads library, exposing its
 * fourteen children as final fields. inflate builds the tree from layout_top_yandex_ad and hands
 * it to bind; bind can also take a tree built elsewhere. bind checks each id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException with that id's name.
 * Otherwise it passes all the views to the private constructor. getRoot keeps the NativeAdView
 * type, so callers get the ad view without a cast.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import tj.somon.somontj.R;

public final class LayoutTopYandexAdBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView domain;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the ads library's MediaView; bind assigns the lookup to that type, so a view of
   * another class under media fails with ClassCastException.
   */
  @NonNull
  public final MediaView media;

  @NonNull
  public final FrameLayout mediaBlock;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final TextView textPhotoCount;

  @NonNull
  public final TextView tvDesc;

  /**
   * Held as an ImageView; bind assigns the lookup to that type, so a view of another class under
   * tv_feedback fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvFeedback;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  private LayoutTopYandexAdBinding(@NonNull NativeAdView rootView, @NonNull TextView callToAction,
      @NonNull TextView domain, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView icon, @NonNull MediaView media,
      @NonNull FrameLayout mediaBlock, @NonNull TextView sponsored,
      @NonNull TextView textPhotoCount, @NonNull TextView tvDesc, @NonNull ImageView tvFeedback,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.domain = domain;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icon = icon;
    this.media = media;
    this.mediaBlock = mediaBlock;
    this.sponsored = sponsored;
    this.textPhotoCount = textPhotoCount;
    this.tvDesc = tvDesc;
    this.tvFeedback = tvFeedback;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static LayoutTopYandexAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off the inflater returns the layout's own root, which bind must cast to
    // NativeAdView, rather than parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_top_yandex_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the fourteen children must exist under rootView; the first absent id stops the
   * lookups and leads to the throw after the block.
   */
  @NonNull
  public static LayoutTopYandexAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves the block with id still set to the failed lookup; a tree with call_to_action
    // but no domain yields a message naming domain.
    missingId: {
      id = R.id.call_to_action;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media;
      MediaView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.media_block;
      FrameLayout mediaBlock = ViewBindings.findChildViewById(rootView, id);
      if (mediaBlock == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.text_photo_count;
      TextView textPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      ImageView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast throws ClassCastException
      // if the root is not a NativeAdView.
      return new LayoutTopYandexAdBinding((NativeAdView) rootView, callToAction, domain,
          guidelineLeft, guidelineRight, icon, media, mediaBlock, sponsored, textPhotoCount, tvDesc,
          tvFeedback, tvPrice, tvTitle, tvWarning);
    }
    // getResourceName turns the integer id into its package-qualified name, so the message names
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
