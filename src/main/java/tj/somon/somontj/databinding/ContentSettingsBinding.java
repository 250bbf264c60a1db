/*
 * Gives typed access to the content_settings layout, the settings form inside
 * ActivitySettingsBinding. It covers buttons, a logo image, editor and picker components, panels,
 * two switches and two account text views. inflate builds the tree unattached and passes it to
 * bind, which looks up twenty-three children by id in a fixed sequence. bind breaks out at the
 * first null and throws a NullPointerException naming that id. The root NestedScrollView is stored
 * twice, as rootView and as nsvAdvert, so a returned binding has all twenty-four view fields
 * non-null.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;
import tj.somon.somontj.view.EditTextComponent;
import tj.somon.somontj.view.PickerComponent;

/**
 * Instances are built only by bind through the private constructor, so every field is fixed once
 * bind returns.
 */
public final class ContentSettingsBinding implements ViewBinding {
  /**
   * The same object as nsvAdvert, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLogo;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llEditors;

  /**
   * Not found by lookup: it is the root view itself, so nsvAdvert and getRoot() are the same
   * instance in every binding bind returns.
   */
  @NonNull
  public final NestedScrollView nsvAdvert;

  @NonNull
  public final LinearLayout pnlAdsSettings;

  /**
   * pnlBlockedChatUsers and pnlSelectCity are the two PickerComponent fields; seven pnl fields are
   * EditTextComponent and six are LinearLayout. findChildViewById's generic result is cast at each
   * assignment, so a view of another class under the same id throws ClassCastException.
   */
  @NonNull
  public final PickerComponent pnlBlockedChatUsers;

  @NonNull
  public final EditTextComponent pnlCompanyName;

  @NonNull
  public final EditTextComponent pnlContactPhone;

  @NonNull
  public final EditTextComponent pnlEmail;

  @NonNull
  public final LinearLayout pnlEmailSettings;

  @NonNull
  public final EditTextComponent pnlLegalName;

  @NonNull
  public final LinearLayout pnlMessengerSettings;

  @NonNull
  public final EditTextComponent pnlName;

  @NonNull
  public final LinearLayout pnlPhones;

  @NonNull
  public final LinearLayout pnlPhoto;

  @NonNull
  public final LinearLayout pnlPushSettings;

  @NonNull
  public final PickerComponent pnlSelectCity;

  @NonNull
  public final EditTextComponent pnlSelectPhone;

  @NonNull
  public final EditTextComponent pnlWebsite;

  /**
   * Both switch field names are camel-case forms of the ids sw_allow_credit and
   * sw_show_price_changing used in bind.
   */
  @NonNull
  public final SwitchCompat swAllowCredit;

  @NonNull
  public final SwitchCompat swShowPriceChanging;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLeaveAccount;

  /**
   * Parameter order must match the argument list at the end of bind. Many parameters share a type,
   * so a swapped pair among the EditTextComponent or LinearLayout arguments would compile and bind
   * the wrong views.
   */
  private ContentSettingsBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogo,
      @NonNull Button btnSave, @NonNull ImageView ivLogo, @NonNull LinearLayout llEditors,
      @NonNull NestedScrollView nsvAdvert, @NonNull LinearLayout pnlAdsSettings,
      @NonNull PickerComponent pnlBlockedChatUsers, @NonNull EditTextComponent pnlCompanyName,
      @NonNull EditTextComponent pnlContactPhone, @NonNull EditTextComponent pnlEmail,
      @NonNull LinearLayout pnlEmailSettings, @NonNull EditTextComponent pnlLegalName,
      @NonNull LinearLayout pnlMessengerSettings, @NonNull EditTextComponent pnlName,
      @NonNull LinearLayout pnlPhones, @NonNull LinearLayout pnlPhoto,
      @NonNull LinearLayout pnlPushSettings, @NonNull PickerComponent pnlSelectCity,
      @NonNull EditTextComponent pnlSelectPhone, @NonNull EditTextComponent pnlWebsite,
      @NonNull SwitchCompat swAllowCredit, @NonNull SwitchCompat swShowPriceChanging,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvLeaveAccount) {
    this.rootView = rootView;
    this.btnLogo = btnLogo;
    this.btnSave = btnSave;
    this.ivLogo = ivLogo;
    this.llEditors = llEditors;
    this.nsvAdvert = nsvAdvert;
    this.pnlAdsSettings = pnlAdsSettings;
    this.pnlBlockedChatUsers = pnlBlockedChatUsers;
    this.pnlCompanyName = pnlCompanyName;
    this.pnlContactPhone = pnlContactPhone;
    this.pnlEmail = pnlEmail;
    this.pnlEmailSettings = pnlEmailSettings;
    this.pnlLegalName = pnlLegalName;
    this.pnlMessengerSettings = pnlMessengerSettings;
    this.pnlName = pnlName;
    this.pnlPhones = pnlPhones;
    this.pnlPhoto = pnlPhoto;
    this.pnlPushSettings = pnlPushSettings;
    this.pnlSelectCity = pnlSelectCity;
    this.pnlSelectPhone = pnlSelectPhone;
    this.pnlWebsite = pnlWebsite;
    this.swAllowCredit = swAllowCredit;
    this.swShowPriceChanging = swShowPriceChanging;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLeaveAccount = tvLeaveAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that nsvAdvert also holds.
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root's layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies layout params, and the single
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the declaration order of the fields, so when several views are absent the
      // exception names the earliest in this sequence, e.g. btnLogo before tvLeaveAccount.
      id = R.id.btnLogo;
      Button btnLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnLogo == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llEditors;
      LinearLayout llEditors = ViewBindings.findChildViewById(rootView, id);
      if (llEditors == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out. A root that is
      // not a NestedScrollView throws ClassCastException here, before any later lookup runs.
      NestedScrollView nsvAdvert = (NestedScrollView) rootView;

      id = R.id.pnlAdsSettings;
      LinearLayout pnlAdsSettings = ViewBindings.findChildViewById(rootView, id);
      if (pnlAdsSettings == null) {
        break missingId;
      }

      // From here the lookups alternate between LinearLayout panels and the custom components.
      // Each checks only for null; the view type is enforced by the assignment.
      id = R.id.pnlBlockedChatUsers;
      PickerComponent pnlBlockedChatUsers = ViewBindings.findChildViewById(rootView, id);
      if (pnlBlockedChatUsers == null) {
        break missingId;
      }

      id = R.id.pnlCompanyName;
      EditTextComponent pnlCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (pnlCompanyName == null) {
        break missingId;
      }

      id = R.id.pnlContactPhone;
      EditTextComponent pnlContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (pnlContactPhone == null) {
        break missingId;
      }

      id = R.id.pnlEmail;
      EditTextComponent pnlEmail = ViewBindings.findChildViewById(rootView, id);
      if (pnlEmail == null) {
        break missingId;
      }

      id = R.id.pnlEmailSettings;
      LinearLayout pnlEmailSettings = ViewBindings.findChildViewById(rootView, id);
      if (pnlEmailSettings == null) {
        break missingId;
      }

      id = R.id.pnlLegalName;
      EditTextComponent pnlLegalName = ViewBindings.findChildViewById(rootView, id);
      if (pnlLegalName == null) {
        break missingId;
      }

      id = R.id.pnlMessengerSettings;
      LinearLayout pnlMessengerSettings = ViewBindings.findChildViewById(rootView, id);
      if (pnlMessengerSettings == null) {
        break missingId;
      }

      id = R.id.pnlName;
      EditTextComponent pnlName = ViewBindings.findChildViewById(rootView, id);
      if (pnlName == null) {
        break missingId;
      }

      id = R.id.pnlPhones;
      LinearLayout pnlPhones = ViewBindings.findChildViewById(rootView, id);
      if (pnlPhones == null) {
        break missingId;
      }

      id = R.id.pnlPhoto;
      LinearLayout pnlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pnlPhoto == null) {
        break missingId;
      }

      id = R.id.pnlPushSettings;
      LinearLayout pnlPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (pnlPushSettings == null) {
        break missingId;
      }

      id = R.id.pnlSelectCity;
      PickerComponent pnlSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectCity == null) {
        break missingId;
      }

      id = R.id.pnlSelectPhone;
      EditTextComponent pnlSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectPhone == null) {
        break missingId;
      }

      id = R.id.pnlWebsite;
      EditTextComponent pnlWebsite = ViewBindings.findChildViewById(rootView, id);
      if (pnlWebsite == null) {
        break missingId;
      }

      id = R.id.sw_allow_credit;
      SwitchCompat swAllowCredit = ViewBindings.findChildViewById(rootView, id);
      if (swAllowCredit == null) {
        break missingId;
      }

      id = R.id.sw_show_price_changing;
      SwitchCompat swShowPriceChanging = ViewBindings.findChildViewById(rootView, id);
      if (swShowPriceChanging == null) {
        break missingId;
      }

      // The account text views come last, so a missing one is reported only when every earlier
      // view was found.
      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvLeaveAccount;
      TextView tvLeaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAccount == null) {
        break missingId;
      }

      // rootView and nsvAdvert both receive the cast root, and the remaining twenty-three
      // arguments follow the lookup order above.
      return new ContentSettingsBinding(nsvAdvert, btnLogo, btnSave, ivLogo, llEditors, nsvAdvert, pnlAdsSettings, pnlBlockedChatUsers, pnlCompanyName, pnlContactPhone, pnlEmail, pnlEmailSettings, pnlLegalName, pnlMessengerSettings, pnlName, pnlPhones, pnlPhoto, pnlPushSettings, pnlSelectCity, pnlSelectPhone, pnlWebsite, swAllowCredit, swShowPriceChanging, tvDeleteAccount, tvLeaveAccount);
    }
    // getResourceName yields the full package:type/name string, and concat appends it to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource exception, for an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
