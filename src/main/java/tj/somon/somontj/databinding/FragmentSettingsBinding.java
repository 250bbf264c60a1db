/*
 * Wraps the views of the fragment_settings layout under a LinearLayout root: two CheckBoxes, two
 * LinearLayouts, eight TextViews, a Toolbar and an included layout held as a
 * LayoutSettingsShimmerBinding. Both inflate overloads build the layout and pass its root to bind,
 * which resolves the fourteen views in field order and is the only caller of the private
 * constructor. The included view differs from the rest: its own binding is built partway through
 * bind, and the field exposes that nested binding instead of a raw view.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.somon.somontj.R;

/**
 * Binds fragment_settings: language and theme rows, the notification channels, the price and
 * credit switches, account removal, and the shimmer shown while loading.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout only after every lookup
   * succeeds, so a root of another type throws ClassCastException at that last step.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkPriceReduction;

  @NonNull
  public final CheckBox checkSellCredit;

  @NonNull
  public final LinearLayout languageGroup;

  @NonNull
  public final LinearLayout settingsArea;

  /**
   * Not a view but the binding built from the view found under the shimmer id; callers get the
   * included layout through this object rather than through a view field.
   */
  @NonNull
  public final LayoutSettingsShimmerBinding shimmer;

  @NonNull
  public final TextView textChatNotification;

  @NonNull
  public final TextView textDeleteAccount;

  @NonNull
  public final TextView textEmailNotification;

  @NonNull
  public final TextView textPushNotification;

  @NonNull
  public final TextView textSelectLanguages;

  @NonNull
  public final TextView textSelectLanguagesValue;

  @NonNull
  public final TextView textSelectTheme;

  @NonNull
  public final TextView textSelectThemeValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus fourteen arguments in the same order as the fields; only bind calls it,
   * after every lookup has succeeded.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkPriceReduction, @NonNull CheckBox checkSellCredit, @NonNull LinearLayout languageGroup, @NonNull LinearLayout settingsArea, @NonNull LayoutSettingsShimmerBinding shimmer, @NonNull TextView textChatNotification, @NonNull TextView textDeleteAccount, @NonNull TextView textEmailNotification, @NonNull TextView textPushNotification, @NonNull TextView textSelectLanguages, @NonNull TextView textSelectLanguagesValue, @NonNull TextView textSelectTheme, @NonNull TextView textSelectThemeValue, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkPriceReduction = checkPriceReduction;
    this.checkSellCredit = checkSellCredit;
    this.languageGroup = languageGroup;
    this.settingsArea = settingsArea;
    this.shimmer = shimmer;
    this.textChatNotification = textChatNotification;
    this.textDeleteAccount = textDeleteAccount;
    this.textEmailNotification = textEmailNotification;
    this.textPushNotification = textPushNotification;
    this.textSelectLanguages = textSelectLanguages;
    this.textSelectLanguagesValue = textSelectLanguagesValue;
    this.textSelectTheme = textSelectTheme;
    this.textSelectThemeValue = textSelectThemeValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. Attaching
    // happens afterwards through addView, which throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; the first missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.check_price_reduction;
      CheckBox checkPriceReduction = ViewBindings.findChildViewById(rootView, id);
      if (checkPriceReduction == null) {
        break missingId;
      }

      id = R.id.check_sell_credit;
      CheckBox checkSellCredit = ViewBindings.findChildViewById(rootView, id);
      if (checkSellCredit == null) {
        break missingId;
      }

      id = R.id.language_group;
      LinearLayout languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }

      id = R.id.settings_area;
      LinearLayout settingsArea = ViewBindings.findChildViewById(rootView, id);
      if (settingsArea == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Looked up as a plain View; typed access comes from the LayoutSettingsShimmerBinding built
      // from it next.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Runs in the middle of the lookups, so the nested binding is built before
      // text_chat_notification and the later views are checked. If this call throws, the exception
      // passes straight out of bind and skips the missing-id message below.
      LayoutSettingsShimmerBinding binding_shimmer = LayoutSettingsShimmerBinding.bind(shimmer);

      id = R.id.text_chat_notification;
      TextView textChatNotification = ViewBindings.findChildViewById(rootView, id);
      if (textChatNotification == null) {
        break missingId;
      }

      id = R.id.text_delete_account;
      TextView textDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteAccount == null) {
        break missingId;
      }

      id = R.id.text_email_notification;
      TextView textEmailNotification = ViewBindings.findChildViewById(rootView, id);
      if (textEmailNotification == null) {
        break missingId;
      }

      id = R.id.text_push_notification;
      TextView textPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (textPushNotification == null) {
        break missingId;
      }

      id = R.id.text_select_languages;
      TextView textSelectLanguages = ViewBindings.findChildViewById(rootView, id);
      if (textSelectLanguages == null) {
        break missingId;
      }

      id = R.id.text_select_languages_value;
      TextView textSelectLanguagesValue = ViewBindings.findChildViewById(rootView, id);
      if (textSelectLanguagesValue == null) {
        break missingId;
      }

      id = R.id.text_select_theme;
      TextView textSelectTheme = ViewBindings.findChildViewById(rootView, id);
      if (textSelectTheme == null) {
        break missingId;
      }

      id = R.id.text_select_theme_value;
      TextView textSelectThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (textSelectThemeValue == null) {
        break missingId;
      }

      // The toolbar is checked last. For example, if only the toolbar is missing, thirteen views
      // and the nested binding are already resolved when the break happens, and the message names
      // the toolbar id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, checkPriceReduction, checkSellCredit, languageGroup, settingsArea, binding_shimmer, textChatNotification, textDeleteAccount, textEmailNotification, textPushNotification, textSelectLanguages, textSelectLanguagesValue, textSelectTheme, textSelectThemeValue, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
