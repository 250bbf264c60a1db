/*
 * Binds the Google native-ad layout. inflate() builds R.layout.layout_native_google_ad and passes
 * the tree to bind(), which finds six child views by id and builds the binding only when all of
 * them are present. The root is cast to the Google Mobile Ads NativeAdView. The fields give the
 * caller the title, description, price, icon, media and call-to-action views.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import tj.somon.somontj.R;

public final class LayoutNativeGoogleAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final ImageView icon;

  /**
   * This MediaView is the Google ads class, not the Yandex class of the same simple name used in
   * LayoutPremiumYandexAdBinding.
   */
  @NonNull
  public final MediaView media;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private LayoutNativeGoogleAdBinding(@NonNull NativeAdView rootView, @NonNull Button callToAction, @NonNull ImageView icon, @NonNull MediaView media, @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.icon = icon;
    this.media = media;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so that bind() always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_native_google_ad, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeGoogleAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id still holding that view's id; a full set returns
    // the binding from inside the block.
    missingId: {
      id = R.id.call_to_action;
      Button callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // Throws ClassCastException if the layout root is not a NativeAdView, even after all six
      // lookups have succeeded.
      return new LayoutNativeGoogleAdBinding((NativeAdView) rootView, callToAction, icon, media, tvDesc, tvPrice, tvTitle);
    }
    // Only the first missing id is reported. For example, if both icon and tv_price are absent,
    // the message names icon, which is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
