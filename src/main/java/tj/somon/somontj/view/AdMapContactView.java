/*
 * Builds the final page of advert creation, where the user picks a city, name, email, phone,
 * WhatsApp number and how they can be contacted, and passes those actions to an
 * IMapContactChangeListener. The constructor inflates the layout, finds the widgets by id and
 * attaches listeners. The bind methods then fill the widgets from a MapContactPageInfo, an Author
 * or a city map. Each listener reads the shared callback field only when an event fires, so
 * setCallback may be called after construction. The radio and WhatsApp bind methods detach their
 * listeners before setting checked state, so these updates from code are not reported back as user
 * choices.
 */
package tj.somon.somontj.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.City;
import tj.somon.somontj.model.District;
import tj.somon.somontj.model.PhoneType;
import tj.somon.somontj.model.advert.CityEditableItem;
import tj.somon.somontj.model.advert.StringValue;
import tj.somon.somontj.presentation.createadvert.finalstep.MapContactPageInfo;
import tj.somon.somontj.ui.geopoint.GeoPoint;
import tj.somon.somontj.utils.Strings;
import tj.somon.somontj.utils.Views;
import tj.somon.somontj.view.text.StatelyEditText;
import tj.somon.somontj.view.text.StatelyPicker;
import tj.somon.somontj.view.util.BaseAdView;

public class AdMapContactView extends BaseAdView {

    /**
     * Holds the city-to-districts map set by bindDistricts. The city picker displays it, and its
     * cities are handed to the callback when the picker is tapped.
     */
    private CityEditableItem cityEditableItem = new CityEditableItem();
    @Deprecated
    private GeoPoint geoPoint = new GeoPoint();

    /**
     * These widget fields are assigned in initWidget from the inflated layout and stay null until
     * then.
     */
    StatelyPicker<CityEditableItem> pickerCity;
    StatelyEditText etUserName;
    StatelyEditText etEmail;
    StatelyPicker<StringValue> pickerPhone;
    StatelyPicker<StringValue> pickerWhatsApp;
    TextView tvInfo;
    RadioButton buttonPhoneChat;
    RadioButton buttonPhoneEmail;
    RadioButton buttonOnlyPhone;
    RadioButton buttonOnlyEmail;
    RadioButton buttonOnlyChat;
    View containerMessenger;
    CheckBox cbWhatsapp;

    /**
     * Stays null until setCallback is called. Most listeners check for null first, but the city
     * picker and post button call it directly, so setCallback must be called before the user can
     * tap either of them.
     */
    private IMapContactChangeListener callback;

    public AdMapContactView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout must be inflated into this view before initWidget runs, because initWidget
        // looks up children by id. Every listener below also needs those fields to be set first.
        View.inflate(getContext(), R.layout.ad_create_map_contact_view, this);
        initWidget(this);

        Strings.linkify(getContext(), tvInfo, R.string.ad_map_contact_info);

        pickerCity.setActionListener(() -> callback.cityClicked(cityEditableItem.getCities()));

        etUserName.setAfterTextChangeListener((value) -> {
            if (callback != null) {
                callback.nameChanged(value);
            }
        });
        // setInputType sets up multi-line text without suggestions. setRawInputType then changes
        // only the type value reported to the keyboard and leaves the rest of that setup in place.
        etUserName.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etUserName.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
        etUserName.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The email is trimmed before it is reported, while the name is passed on exactly as
        // typed.
        etEmail.setAfterTextChangeListener(s -> {
            if (callback != null) {
                callback.emailChanged(s.trim());
            }
        });
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);


        pickerPhone.setActionListener(() -> {
            if (callback != null) {
                callback.phoneClicked();
            }
        });
        // Tapping the business WhatsApp picker always reports false. The checkbox in
        // bindWhatsAppBlock is what reports the real checked state.
        pickerWhatsApp.setActionListener(() -> {
            if (callback != null) {
                callback.whatsAppSelected(false);
            }
        });
    }

    private void initWidget(View view) {
        pickerCity = view.findViewById(R.id.picker_city);
        etUserName = view.findViewById(R.id.et_user_name);
        etEmail = view.findViewById(R.id.et_email);
        pickerPhone = view.findViewById(R.id.picker_phone);
        tvInfo = view.findViewById(R.id.tv_info);
        buttonOnlyEmail = view.findViewById(R.id.only_email_radio_button);
        buttonPhoneEmail = view.findViewById(R.id.phone_and_email_radio_button);
        buttonPhoneChat = view.findViewById(R.id.phone_and_chat_radio_button);
        buttonOnlyPhone = view.findViewById(R.id.only_phone_radio_button);
        buttonOnlyChat = view.findViewById(R.id.only_chat_radio_button);
        pickerWhatsApp = view.findViewById(R.id.picker_whats_app);
        containerMessenger = view.findViewById(R.id.container_messenger);
        cbWhatsapp = view.findViewById(R.id.cbWhatsapp);

        view.findViewById(R.id.btn_post).setOnClickListener(v -> {
            callback.btnFinalActionClicked();
        });
    }

    public void setCallback(IMapContactChangeListener callback) {
        this.callback = callback;
    }

    /**
     * Radio listeners are removed first, so the setChecked calls below do not fire callbacks. Each
     * listener is attached again only after its button's state has been set, and it reports only a
     * button becoming checked, never one being unchecked.
     */
    public void bindSwitcherBlock(MapContactPageInfo info) {

        clearRadioButtonsListener();
        setRadioButtonsVisibility(info.isJobStep(), info.isCanPhoneHide());

        // On the job step only the phone-and-email and only-email buttons are visible. The phone
        // switcher flag decides which of them is checked: false checks phone-and-email, true
        // checks only-email.
        if (info.isJobStep()) {
            buttonPhoneEmail.setChecked(!info.getEnablePhoneSwitcher());
            buttonPhoneEmail.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked && callback != null) {
                    callback.phoneAndEmailSelected();
                }
            });

            buttonOnlyEmail.setChecked(info.getEnablePhoneSwitcher());
            buttonOnlyEmail.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked && callback != null) {
                    callback.onlyEmailSelected();
                }
            });
        } else {
            // Cases for (phone switcher, chat switcher): (false, false) checks phone-and-chat;
            // (false, true) checks only-phone; (true, false) checks only-chat; (true, true) leaves
            // all three unchecked.
            buttonPhoneChat.setChecked(!info.getEnablePhoneSwitcher() && !info.getEnableChatSwitcher());
            buttonPhoneChat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked && callback != null) {
                    callback.phoneAndChatSelected();
                }
            });

            boolean phoneChecked = !info.getEnablePhoneSwitcher() && info.getEnableChatSwitcher();
            buttonOnlyPhone.setChecked(phoneChecked);
            buttonOnlyPhone.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked && callback != null) {
                    callback.onlyPhoneSelected();
                }
            });

            boolean chatChecked = info.getEnablePhoneSwitcher() && !info.getEnableChatSwitcher();
            buttonOnlyChat.setChecked(chatChecked);
            buttonOnlyChat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked && callback != null) {
                    callback.onlyChatSelected();
                }
            });
        }

    }


    /**
     * The job step has no messenger block, so nothing is touched there. For a business account the
     * WhatsApp picker is shown with the stored number. For anyone else the checkbox container is
     * shown, and the box is checked when the number is non-empty, so getWhatsAppPhone must not be
     * null in that case.
     */
    public void bindWhatsAppBlock(MapContactPageInfo info) {
        if (info.isJobStep()) {
            return;
        }

        containerMessenger.setVisibility(info.isBusinessAccount() ? GONE : VISIBLE);
        pickerWhatsApp.setVisibility(info.isBusinessAccount() ? VISIBLE : GONE);
        if (info.isBusinessAccount()) {
            pickerWhatsApp.setValue(new StringValue(info.getWhatsAppPhone()));
        } else {
            // The listener is cleared before setChecked so that restoring the saved state does not
            // fire whatsAppSelected.
            cbWhatsapp.setOnCheckedChangeListener(null);
            cbWhatsapp.setChecked(!info.getWhatsAppPhone().isEmpty());
            cbWhatsapp.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (callback != null) {
                    callback.whatsAppSelected(isChecked);
                }
            });
        }
    }

    private void clearRadioButtonsListener() {
        buttonPhoneChat.setOnCheckedChangeListener(null);
        buttonOnlyPhone.setOnCheckedChangeListener(null);
        buttonOnlyChat.setOnCheckedChangeListener(null);

        buttonOnlyEmail.setOnCheckedChangeListener(null);
        buttonPhoneEmail.setOnCheckedChangeListener(null);

    }

    /**
     * Only-chat is shown only outside the job step and only when the phone can be hidden. For
     * example, isJobStep false with isCanPhoneHide false shows phone-and-chat and only-phone but
     * hides only-chat.
     */
    private void setRadioButtonsVisibility(boolean isJobStep, boolean isCanPhoneHide) {
        buttonPhoneChat.setVisibility(isJobStep ? GONE : VISIBLE);
        buttonOnlyPhone.setVisibility(isJobStep ? GONE : VISIBLE);
        buttonOnlyChat.setVisibility(isJobStep || !isCanPhoneHide ? GONE : VISIBLE);

        buttonOnlyEmail.setVisibility(isJobStep ? VISIBLE : GONE);
        buttonPhoneEmail.setVisibility(isJobStep ? VISIBLE : GONE);
    }

    public void bindDistricts(Map<City, List<District>> citiesMap) {
        cityEditableItem.setCities(citiesMap);
        pickerCity.setValue(cityEditableItem);
    }

    /**
     * Every check runs before the results are combined with OR, so each faulty field gets its
     * error marked, not just the first one. Email errors are read both at the top level and under
     * the nested "user" object. isNull is also true when "user" is missing, and in that case, or
     * on a JSONException, the two user flags stay false.
     */
    @Override
    public boolean checkErrors(JSONObject errors) {
        boolean cityError = Views.checkCreateAdErrors(errors, "city", pickerCity);
        boolean emailError = Views.checkCreateAdErrors(errors, "email", etEmail);
        boolean userEmailError = false;
        boolean nameError = false;

        if (!errors.isNull("user")) {
            try {
                JSONObject userErrors = errors.getJSONObject("user");
                userEmailError = Views.checkCreateAdErrors(userErrors, "email", etEmail);
                nameError = Views.checkCreateAdErrors(userErrors, "name", etUserName);
            } catch (JSONException e) {
                Timber.e(e);
            }

        }

        return cityError || emailError || nameError || userEmailError;
    }


    /**
     * The author's phone goes into the regular phone picker, never the WhatsApp one. Email and
     * name replace whatever the fields held before.
     */
    public void bindAuthor(Author author) {
        bindPhone(author.getPhone(), PhoneType.PHONE);
        etEmail.setValue(author.getEmail());
        String name = author.getName();
        // An empty author name leaves the field empty.
        etUserName.setValue(name);
    }

    /**
     * PHONE fills the phone picker and WHATSAPP fills the WhatsApp picker. Any other type changes
     * nothing.
     */
    public void bindPhone(String phone, PhoneType type) {
        switch (type) {
            case PHONE:
                pickerPhone.setValue(new StringValue(phone));
                break;
            case WHATSAPP:
                pickerWhatsApp.setValue(new StringValue(phone));
            default:
                break;
        }
    }

    public void showEmptyEmailError(String error) {
        etEmail.setError(error);
    }

    /**
     * Callbacks that this view fires for user actions. The owner of the view provides them through
     * setCallback.
     */
    public interface IMapContactChangeListener {
        void cityClicked(Map<City, List<District>> value);
        void nameChanged(String value);
        void emailChanged(String value);
        void whatsAppSelected(boolean isSelected);
        void phoneAndEmailSelected();
        void onlyEmailSelected();
        void phoneAndChatSelected();
        void onlyChatSelected();
        void onlyPhoneSelected();
        void btnFinalActionClicked();
        void phoneClicked();
    }


}
