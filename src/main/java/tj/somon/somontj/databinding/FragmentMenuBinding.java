/*
 * Binds the account menu layout, whose root is a CoordinatorLayout. It exposes fifteen children as
 * final fields: text views, image views and LinearLayout rows. inflate always inflates without
 * attaching, adds the root to the parent only when asked, and then calls bind. bind resolves the
 * fifteen ids one after another and builds the binding only if every lookup succeeds. Otherwise it
 * throws NullPointerException naming the first id that came back empty. Every field is set once in
 * the constructor, so the binding reflects the view tree at bind time.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_menu, the account menu: the user with photo, phone and balance, the rows that
 * open the account screens, logout, help, about and the version line.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout pnlLogout;

  @NonNull
  public final LinearLayout pnlMyAds;

  @NonNull
  public final LinearLayout pnlMyPayments;

  @NonNull
  public final LinearLayout pnlMyProfile;

  @NonNull
  public final LinearLayout pnlTopUpWallet;

  @NonNull
  public final ImageView takePhotoImage;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvMyAdsCount;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVersion;

  private FragmentMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutApp, @NonNull ImageView btnSettings, @NonNull ImageView ivProfile, @NonNull TextView phone, @NonNull LinearLayout pnlLogout, @NonNull LinearLayout pnlMyAds, @NonNull LinearLayout pnlMyPayments, @NonNull LinearLayout pnlMyProfile, @NonNull LinearLayout pnlTopUpWallet, @NonNull ImageView takePhotoImage, @NonNull TextView tvBalance, @NonNull TextView tvFAQ, @NonNull TextView tvMyAdsCount, @NonNull TextView tvUser, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.btnSettings = btnSettings;
    this.ivProfile = ivProfile;
    this.phone = phone;
    this.pnlLogout = pnlLogout;
    this.pnlMyAds = pnlMyAds;
    this.pnlMyPayments = pnlMyPayments;
    this.pnlMyProfile = pnlMyProfile;
    this.pnlTopUpWallet = pnlTopUpWallet;
    this.takePhotoImage = takePhotoImage;
    this.tvBalance = tvBalance;
    this.tvFAQ = tvFAQ;
    this.tvMyAdsCount = tvMyAdsCount;
    this.tvUser = tvUser;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the menu's own root, which bind needs as the search
    // start.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    // Exiting this block by break skips the return and reaches the throw below.
    missingId: {
      // Only the first missing view is reported; for example, if both tv_balance and tv_version
      // are absent, the message names tv_balance because it is looked up earlier.
      id = R.id.about_app;
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pnl_logout;
      LinearLayout pnlLogout = ViewBindings.findChildViewById(rootView, id);
      if (pnlLogout == null) {
        break missingId;
      }

      id = R.id.pnl_my_ads;
      LinearLayout pnlMyAds = ViewBindings.findChildViewById(rootView, id);
      if (pnlMyAds == null) {
        break missingId;
      }

      id = R.id.pnl_my_payments;
      LinearLayout pnlMyPayments = ViewBindings.findChildViewById(rootView, id);
      if (pnlMyPayments == null) {
        break missingId;
      }

      id = R.id.pnl_my_profile;
      LinearLayout pnlMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (pnlMyProfile == null) {
        break missingId;
      }

      id = R.id.pnl_top_up_wallet;
      LinearLayout pnlTopUpWallet = ViewBindings.findChildViewById(rootView, id);
      if (pnlTopUpWallet == null) {
        break missingId;
      }

      id = R.id.take_photo_image;
      ImageView takePhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoImage == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake_case ids around it, so the layout must declare it
      // with exactly this spelling.
      id = R.id.tvFAQ;
      TextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tv_my_ads_count;
      TextView tvMyAdsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAdsCount == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The arguments are positional; swapping two of the same type, such as two TextViews, would
      // still compile but bind the wrong views.
      return new FragmentMenuBinding((CoordinatorLayout) rootView, aboutApp, btnSettings, ivProfile, phone, pnlLogout, pnlMyAds, pnlMyPayments, pnlMyProfile, pnlTopUpWallet, takePhotoImage, tvBalance, tvFAQ, tvMyAdsCount, tvUser, tvVersion);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
