/*
 * Turns an inflated layout's root view into the matching binding object, and answers the reverse
 * lookups that the data binding library asks of a mapper. A static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP, which maps each of 28 R.layout ids to a small local constant.
 * getDataBinder uses that constant to pick a switch case, checks the root view's tag against the
 * one exact string for that layout, and builds the binding. getLayoutId goes the other way, from
 * that tag string back to the R.layout id, through InnerLayoutIdLookup. convertBrIdToString names
 * binding variable ids through InnerBrLookup. All tables are static, filled once at class
 * initialisation and only read afterwards.
 */
package tj.somon.somontj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tj.somon.somontj.databinding.ActivityAdBindingImpl;
import tj.somon.somontj.databinding.ActivityGeoPointBindingImpl;
import tj.somon.somontj.databinding.ActivityPaymentBindingImpl;
import tj.somon.somontj.databinding.CarCheckViewBindingImpl;
import tj.somon.somontj.databinding.ContentAdBindingImpl;
import tj.somon.somontj.databinding.DownloadCarcheckReportBindingImpl;
import tj.somon.somontj.databinding.FragmentAboutBindingImpl;
import tj.somon.somontj.databinding.FragmentAuthorSheetBindingImpl;
import tj.somon.somontj.databinding.FragmentCarCheckBuyBindingImpl;
import tj.somon.somontj.databinding.FragmentCarCheckSheetBindingImpl;
import tj.somon.somontj.databinding.FragmentFullTechReportBindingImpl;
import tj.somon.somontj.databinding.FragmentLogInBindingImpl;
import tj.somon.somontj.databinding.FragmentLogInCreatePinCodeBindingImpl;
import tj.somon.somontj.databinding.FragmentLogInCreatePinCodeReenterBindingImpl;
import tj.somon.somontj.databinding.FragmentLogInPinCodeBindingImpl;
import tj.somon.somontj.databinding.FragmentLogInVerifyCallCodeBindingImpl;
import tj.somon.somontj.databinding.FragmentLogInVerifySmsCodeBindingImpl;
import tj.somon.somontj.databinding.FragmentProfileBindingImpl;
import tj.somon.somontj.databinding.FragmentUserProfileBindingImpl;
import tj.somon.somontj.databinding.FragmentUserProfileEditBindingImpl;
import tj.somon.somontj.databinding.ItemFragmentSettingsBindingImpl;
import tj.somon.somontj.databinding.ItemFragmentSettingsEditBindingImpl;
import tj.somon.somontj.databinding.ItemLoadingAdDetailsBindingImpl;
import tj.somon.somontj.databinding.LayoutAdAuthorBindingImpl;
import tj.somon.somontj.databinding.LayoutAdButtonsBindingImpl;
import tj.somon.somontj.databinding.LayoutAdButtonsFloatBindingImpl;
import tj.somon.somontj.databinding.LayoutBuyCarcheckBindingImpl;
import tj.somon.somontj.databinding.LayoutImeiBlockBindingImpl;

/**
 * Covers only this module's 28 layouts. collectDependencies points to the base adapters mapper,
 * which is a separate object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 28 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, and 0 has to mean "not a layout of this
   * mapper". Each constant needs its own put in the static block and its own switch case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAD = 1;

  private static final int LAYOUT_ACTIVITYGEOPOINT = 2;

  private static final int LAYOUT_ACTIVITYPAYMENT = 3;

  private static final int LAYOUT_CARCHECKVIEW = 4;

  private static final int LAYOUT_CONTENTAD = 5;

  private static final int LAYOUT_DOWNLOADCARCHECKREPORT = 6;

  private static final int LAYOUT_FRAGMENTABOUT = 7;

  private static final int LAYOUT_FRAGMENTAUTHORSHEET = 8;

  private static final int LAYOUT_FRAGMENTCARCHECKBUY = 9;

  private static final int LAYOUT_FRAGMENTCARCHECKSHEET = 10;

  private static final int LAYOUT_FRAGMENTFULLTECHREPORT = 11;

  private static final int LAYOUT_FRAGMENTLOGIN = 12;

  private static final int LAYOUT_FRAGMENTLOGINCREATEPINCODE = 13;

  private static final int LAYOUT_FRAGMENTLOGINCREATEPINCODEREENTER = 14;

  private static final int LAYOUT_FRAGMENTLOGINPINCODE = 15;

  private static final int LAYOUT_FRAGMENTLOGINVERIFYCALLCODE = 16;

  private static final int LAYOUT_FRAGMENTLOGINVERIFYSMSCODE = 17;

  private static final int LAYOUT_FRAGMENTPROFILE = 18;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 19;

  private static final int LAYOUT_FRAGMENTUSERPROFILEEDIT = 20;

  private static final int LAYOUT_ITEMFRAGMENTSETTINGS = 21;

  private static final int LAYOUT_ITEMFRAGMENTSETTINGSEDIT = 22;

  private static final int LAYOUT_ITEMLOADINGADDETAILS = 23;

  private static final int LAYOUT_LAYOUTADAUTHOR = 24;

  private static final int LAYOUT_LAYOUTADBUTTONS = 25;

  private static final int LAYOUT_LAYOUTADBUTTONSFLOAT = 26;

  private static final int LAYOUT_LAYOUTBUYCARCHECK = 27;

  private static final int LAYOUT_LAYOUTIMEIBLOCK = 28;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above. The capacity of 28 equals
   * the number of puts below. Adding a layout means adding a constant, a put here, a switch case
   * and an entry in InnerLayoutIdLookup, all using the same tag string.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // The static block runs once, when the class is initialised. That happens before any method
    // here can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.activity_ad, LAYOUT_ACTIVITYAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.activity_geo_point, LAYOUT_ACTIVITYGEOPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.car_check_view, LAYOUT_CARCHECKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.content_ad, LAYOUT_CONTENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.download_carcheck_report, LAYOUT_DOWNLOADCARCHECKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_author_sheet, LAYOUT_FRAGMENTAUTHORSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_car_check_buy, LAYOUT_FRAGMENTCARCHECKBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_car_check_sheet, LAYOUT_FRAGMENTCARCHECKSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_full_tech_report, LAYOUT_FRAGMENTFULLTECHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_log_in, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_log_in_create_pin_code, LAYOUT_FRAGMENTLOGINCREATEPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_log_in_create_pin_code_reenter, LAYOUT_FRAGMENTLOGINCREATEPINCODEREENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_log_in_pin_code, LAYOUT_FRAGMENTLOGINPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_log_in_verify_call_code, LAYOUT_FRAGMENTLOGINVERIFYCALLCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_log_in_verify_sms_code, LAYOUT_FRAGMENTLOGINVERIFYSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.fragment_user_profile_edit, LAYOUT_FRAGMENTUSERPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.item_fragment_settings, LAYOUT_ITEMFRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.item_fragment_settings_edit, LAYOUT_ITEMFRAGMENTSETTINGSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.item_loading_ad_details, LAYOUT_ITEMLOADINGADDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.layout_ad_author, LAYOUT_LAYOUTADAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.layout_ad_buttons, LAYOUT_LAYOUTADBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.layout_ad_buttons_float, LAYOUT_LAYOUTADBUTTONSFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.layout_buy_carcheck, LAYOUT_LAYOUTBUYCARCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tj.somon.somontj.R.layout.layout_imei_block, LAYOUT_LAYOUTIMEIBLOCK);
  }

  /**
   * Returns null when layoutId is not one of the 28 known ids, so this mapper declines it. For a
   * known id it either returns a new binding or throws; it never returns null in that case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get falls back to 0 for unknown ids. For example, an id from another module's R class gives
    // 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so unknown layouts never need a
      // tag.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch runs, whichever of the 28 layouts was asked
      // for.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. It calls equals on the literal, so a tag that is not a
      // String is simply unequal and leads to the IllegalArgumentException. The literal must match
      // the key stored for the same layout in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        // Example trace: layoutId R.layout.activity_ad is looked up as 1 and lands here. The tag
        // "layout/activity_ad_0" returns a new ActivityAdBindingImpl. Any other tag string throws,
        // and the message includes the tag that was received.
        case  LAYOUT_ACTIVITYAD: {
          if ("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGEOPOINT: {
          if ("layout/activity_geo_point_0".equals(tag)) {
            return new ActivityGeoPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_geo_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARCHECKVIEW: {
          if ("layout/car_check_view_0".equals(tag)) {
            return new CarCheckViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_check_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTAD: {
          if ("layout/content_ad_0".equals(tag)) {
            return new ContentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADCARCHECKREPORT: {
          if ("layout/download_carcheck_report_0".equals(tag)) {
            return new DownloadCarcheckReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_carcheck_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORSHEET: {
          if ("layout/fragment_author_sheet_0".equals(tag)) {
            return new FragmentAuthorSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARCHECKBUY: {
          if ("layout/fragment_car_check_buy_0".equals(tag)) {
            return new FragmentCarCheckBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_check_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARCHECKSHEET: {
          if ("layout/fragment_car_check_sheet_0".equals(tag)) {
            return new FragmentCarCheckSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_check_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLTECHREPORT: {
          if ("layout/fragment_full_tech_report_0".equals(tag)) {
            return new FragmentFullTechReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_tech_report is invalid. Received: " + tag);
        }
        // Example trace: R.layout.fragment_log_in is looked up as 12. Its tag must be exactly
        // "layout/fragment_log_in_0" to get a FragmentLogInBindingImpl. A tag belonging to another
        // layout, such as "layout/fragment_profile_0", throws here rather than falling through to
        // case 18.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_log_in_0".equals(tag)) {
            return new FragmentLogInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCREATEPINCODE: {
          if ("layout/fragment_log_in_create_pin_code_0".equals(tag)) {
            return new FragmentLogInCreatePinCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_in_create_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCREATEPINCODEREENTER: {
          if ("layout/fragment_log_in_create_pin_code_reenter_0".equals(tag)) {
            return new FragmentLogInCreatePinCodeReenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_in_create_pin_code_reenter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPINCODE: {
          if ("layout/fragment_log_in_pin_code_0".equals(tag)) {
            return new FragmentLogInPinCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_in_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVERIFYCALLCODE: {
          if ("layout/fragment_log_in_verify_call_code_0".equals(tag)) {
            return new FragmentLogInVerifyCallCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_in_verify_call_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVERIFYSMSCODE: {
          if ("layout/fragment_log_in_verify_sms_code_0".equals(tag)) {
            return new FragmentLogInVerifySmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_in_verify_sms_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILEEDIT: {
          if ("layout/fragment_user_profile_edit_0".equals(tag)) {
            return new FragmentUserProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTSETTINGS: {
          if ("layout/item_fragment_settings_0".equals(tag)) {
            return new ItemFragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTSETTINGSEDIT: {
          if ("layout/item_fragment_settings_edit_0".equals(tag)) {
            return new ItemFragmentSettingsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_settings_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGADDETAILS: {
          if ("layout/item_loading_ad_details_0".equals(tag)) {
            return new ItemLoadingAdDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_ad_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADAUTHOR: {
          if ("layout/layout_ad_author_0".equals(tag)) {
            return new LayoutAdAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_author is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADBUTTONS: {
          if ("layout/layout_ad_buttons_0".equals(tag)) {
            return new LayoutAdButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADBUTTONSFLOAT: {
          if ("layout/layout_ad_buttons_float_0".equals(tag)) {
            return new LayoutAdButtonsFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_buttons_float is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUYCARCHECK: {
          if ("layout/layout_buy_carcheck_0".equals(tag)) {
            return new LayoutBuyCarcheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_buy_carcheck is invalid. Received: " + tag);
        }
        // This is the last of the 28 cases. The switch has no default, because every value the
        // lookup can return above 0 has a case.
        case  LAYOUT_LAYOUTIMEIBLOCK: {
          if ("layout/layout_imei_block_0".equals(tag)) {
            return new LayoutImeiBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_imei_block is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is unknown to this mapper.
    return null;
  }

  /**
   * Variant for several root views. Null or empty input returns null at once. For a known layout
   * it still requires a tag on the first view and throws if that tag is null. Otherwise it returns
   * null in every case, because none of the 28 layouts has a multi-view case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; any later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id. It is the inverse of the tag checks in
   * getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, so the same "not found" value is used as for
    // unknown tags.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/content_ad_0" gives R.layout.content_ad. A string missing from the map
    // gives null, and the next line turns that into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered under localId, for example 14 gives "viewModel".
   * SparseArray.get returns null for any id outside 0 to 15.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tables sit in a nested holder class, so the language defers its static block until sKeys
   * is first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Holds 16 entries, with ids 0 to 15 and no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is "_all". The remaining names follow in alphabetical order, each one id higher than
      // the last.
      sKeys.put(0, "_all");
      sKeys.put(1, "activityViewModel");
      sKeys.put(2, "authorViewModel");
      sKeys.put(3, "carCheckViewModel");
      sKeys.put(4, "data");
      sKeys.put(5, "hint");
      sKeys.put(6, "image");
      sKeys.put(7, "inputEnabled");
      sKeys.put(8, "isVisible");
      sKeys.put(9, "label");
      sKeys.put(10, "model");
      sKeys.put(11, "price");
      sKeys.put(12, "textInputType");
      sKeys.put(13, "value");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "vm");
    }
  }

  /**
   * Also a holder class, initialised on the first getLayoutId call that gets a non-null tag. It
   * holds the same 28 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead of layout
   * id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key must be the exact string that the matching switch case in getDataBinder accepts.
      // If the two differ, getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_ad_0", tj.somon.somontj.R.layout.activity_ad);
      sKeys.put("layout/activity_geo_point_0", tj.somon.somontj.R.layout.activity_geo_point);
      sKeys.put("layout/activity_payment_0", tj.somon.somontj.R.layout.activity_payment);
      sKeys.put("layout/car_check_view_0", tj.somon.somontj.R.layout.car_check_view);
      sKeys.put("layout/content_ad_0", tj.somon.somontj.R.layout.content_ad);
      sKeys.put("layout/download_carcheck_report_0", tj.somon.somontj.R.layout.download_carcheck_report);
      sKeys.put("layout/fragment_about_0", tj.somon.somontj.R.layout.fragment_about);
      sKeys.put("layout/fragment_author_sheet_0", tj.somon.somontj.R.layout.fragment_author_sheet);
      sKeys.put("layout/fragment_car_check_buy_0", tj.somon.somontj.R.layout.fragment_car_check_buy);
      sKeys.put("layout/fragment_car_check_sheet_0", tj.somon.somontj.R.layout.fragment_car_check_sheet);
      sKeys.put("layout/fragment_full_tech_report_0", tj.somon.somontj.R.layout.fragment_full_tech_report);
      sKeys.put("layout/fragment_log_in_0", tj.somon.somontj.R.layout.fragment_log_in);
      sKeys.put("layout/fragment_log_in_create_pin_code_0", tj.somon.somontj.R.layout.fragment_log_in_create_pin_code);
      sKeys.put("layout/fragment_log_in_create_pin_code_reenter_0", tj.somon.somontj.R.layout.fragment_log_in_create_pin_code_reenter);
      sKeys.put("layout/fragment_log_in_pin_code_0", tj.somon.somontj.R.layout.fragment_log_in_pin_code);
      sKeys.put("layout/fragment_log_in_verify_call_code_0", tj.somon.somontj.R.layout.fragment_log_in_verify_call_code);
      sKeys.put("layout/fragment_log_in_verify_sms_code_0", tj.somon.somontj.R.layout.fragment_log_in_verify_sms_code);
      sKeys.put("layout/fragment_profile_0", tj.somon.somontj.R.layout.fragment_profile);
      sKeys.put("layout/fragment_user_profile_0", tj.somon.somontj.R.layout.fragment_user_profile);
      sKeys.put("layout/fragment_user_profile_edit_0", tj.somon.somontj.R.layout.fragment_user_profile_edit);
      sKeys.put("layout/item_fragment_settings_0", tj.somon.somontj.R.layout.item_fragment_settings);
      sKeys.put("layout/item_fragment_settings_edit_0", tj.somon.somontj.R.layout.item_fragment_settings_edit);
      sKeys.put("layout/item_loading_ad_details_0", tj.somon.somontj.R.layout.item_loading_ad_details);
      sKeys.put("layout/layout_ad_author_0", tj.somon.somontj.R.layout.layout_ad_author);
      sKeys.put("layout/layout_ad_buttons_0", tj.somon.somontj.R.layout.layout_ad_buttons);
      sKeys.put("layout/layout_ad_buttons_float_0", tj.somon.somontj.R.layout.layout_ad_buttons_float);
      sKeys.put("layout/layout_buy_carcheck_0", tj.somon.somontj.R.layout.layout_buy_carcheck);
      sKeys.put("layout/layout_imei_block_0", tj.somon.somontj.R.layout.layout_imei_block);
    }
  }
}
