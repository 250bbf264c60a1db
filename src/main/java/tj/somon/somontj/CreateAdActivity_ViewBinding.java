/*
 * Binds views found by id inside a source view to fields of a CreateAdActivity, and clears those
 * fields again later. The constructor looks up each view, casts it to the field's type and stores
 * it directly on the target. unbind nulls those same fields. The target reference is the only
 * state and also records whether bindings are live: it is set in the constructor and cleared on
 * the first unbind.
 */
package tj.somon.somontj;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.view.EditTextComponent;
import tj.somon.somontj.view.PickerComponent;

public class CreateAdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private CreateAdActivity target;

  /**
   * source must already contain the layout, because every lookup is required: Butter Knife's
   * findRequiredView throws if an id is not found, and findRequiredViewAsType also throws if the
   * view is not of the requested class. The quoted strings only name the field in those error
   * messages.
   */
  public CreateAdActivity_ViewBinding(CreateAdActivity target, View source) {
    this.target = target;

    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.nsvAdvert, "field 'mSvContent'", NestedScrollView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.pnlLoader, "field 'mLoader'", RelativeLayout.class);
    target.photoCheck = Utils.findRequiredViewAsType(source, R.id.ivPhotoCheckMark, "field 'photoCheck'", ImageView.class);
    target.mPnlAdTittle = Utils.findRequiredViewAsType(source, R.id.pnlAdTittle, "field 'mPnlAdTittle'", EditTextComponent.class);
    target.mPnlDescription = Utils.findRequiredViewAsType(source, R.id.pnlDescription, "field 'mPnlDescription'", EditTextComponent.class);
    target.mPnlUserName = Utils.findRequiredViewAsType(source, R.id.pnlUserName, "field 'mPnlUserName'", EditTextComponent.class);
    target.mPnlEmail = Utils.findRequiredViewAsType(source, R.id.pnlEmail, "field 'mPnlEmail'", EditTextComponent.class);
    target.cbHidePhone = Utils.findRequiredViewAsType(source, R.id.cbHidePhone, "field 'cbHidePhone'", CheckBox.class);
    // mPnlHidePhone and mPnlHideChat are fetched as plain View with no cast, so a view of any type
    // at these ids is accepted.
    target.mPnlHidePhone = Utils.findRequiredView(source, R.id.pnlHidePhone, "field 'mPnlHidePhone'");
    target.cbHideChat = Utils.findRequiredViewAsType(source, R.id.cbHideChat, "field 'cbHideChat'", CheckBox.class);
    target.mPnlHideChat = Utils.findRequiredView(source, R.id.pnlHideChat, "field 'mPnlHideChat'");
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    target.adInfoText1 = Utils.findRequiredViewAsType(source, R.id.adInfoText1, "field 'adInfoText1'", TextView.class);
    target.adInfoText2 = Utils.findRequiredViewAsType(source, R.id.adInfoText2, "field 'adInfoText2'", TextView.class);
    target.mPnlSelectCategory = Utils.findRequiredViewAsType(source, R.id.pnlSelectCategory, "field 'mPnlSelectCategory'", PickerComponent.class);
    target.mPnlSelectPrice = Utils.findRequiredViewAsType(source, R.id.pnlSelectPrice, "field 'mPnlSelectPrice'", PickerComponent.class);
    target.mPnlSelectGeoPoint = Utils.findRequiredViewAsType(source, R.id.pnlSelectGeoPoint, "field 'mPnlSelectGeoPoint'", PickerComponent.class);
    target.mPnlSelectCity = Utils.findRequiredViewAsType(source, R.id.pnlSelectCity, "field 'mPnlSelectCity'", PickerComponent.class);
    target.mPnlSelectPhone = Utils.findRequiredViewAsType(source, R.id.pnlSelectPhone, "field 'mPnlSelectPhone'", PickerComponent.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mSendButton'", Button.class);
    target.mAttributesContainer = Utils.findRequiredViewAsType(source, R.id.attributesContainer, "field 'mAttributesContainer'", LinearLayout.class);
    target.mPnlEditAd = Utils.findRequiredViewAsType(source, R.id.pnlEditAd, "field 'mPnlEditAd'", LinearLayout.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'mRvImages'", RecyclerView.class);
    target.mLlEditors = Utils.findRequiredViewAsType(source, R.id.llEditors, "field 'mLlEditors'", LinearLayout.class);
    target.mPnlCompanyName = Utils.findRequiredViewAsType(source, R.id.pnlCompanyName, "field 'mPnlCompanyName'", EditTextComponent.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mPnlVideo = Utils.findRequiredViewAsType(source, R.id.pnlVideo, "field 'mPnlVideo'", EditTextComponent.class);
    // mViews groups seven views that are also bound to single fields above (rvImages, btnSend and
    // the five picker panels), so the same objects can be reached both ways. The list order
    // follows the arguments, so index 0 is the rvImages view and index 1 the btnSend button.
    target.mViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.rvImages, "field 'mViews'"),
        Utils.findRequiredView(source, R.id.btnSend, "field 'mViews'"),
        Utils.findRequiredView(source, R.id.pnlSelectCity, "field 'mViews'"),
        Utils.findRequiredView(source, R.id.pnlSelectPhone, "field 'mViews'"),
        Utils.findRequiredView(source, R.id.pnlSelectCategory, "field 'mViews'"),
        Utils.findRequiredView(source, R.id.pnlSelectPrice, "field 'mViews'"),
        Utils.findRequiredView(source, R.id.pnlSelectGeoPoint, "field 'mViews'"));
  }

  @Override
  public void unbind() {
    // The local copy lets the nulling below still reach the activity after this.target has been
    // reset.
    CreateAdActivity target = this.target;
    // A second unbind fails here at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once unbind returns this binding holds no reference to the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled, mViews included, so the activity keeps no
    // reference to views from source. A field added to the constructor needs a matching line here.
    target.mSvContent = null;
    target.mLoader = null;
    target.photoCheck = null;
    target.mPnlAdTittle = null;
    target.mPnlDescription = null;
    target.mPnlUserName = null;
    target.mPnlEmail = null;
    target.cbHidePhone = null;
    target.mPnlHidePhone = null;
    target.cbHideChat = null;
    target.mPnlHideChat = null;
    target.mTvInfo = null;
    target.adInfoText1 = null;
    target.adInfoText2 = null;
    target.mPnlSelectCategory = null;
    target.mPnlSelectPrice = null;
    target.mPnlSelectGeoPoint = null;
    target.mPnlSelectCity = null;
    target.mPnlSelectPhone = null;
    target.mSendButton = null;
    target.mAttributesContainer = null;
    target.mPnlEditAd = null;
    target.mRvImages = null;
    target.mLlEditors = null;
    target.mPnlCompanyName = null;
    target.mIvLogo = null;
    target.mPnlVideo = null;
    target.mViews = null;
  }
}
