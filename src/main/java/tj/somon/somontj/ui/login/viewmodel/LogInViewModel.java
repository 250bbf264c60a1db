package tj.somon.somontj.ui.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tj.somon.somontj.retrofit.response.ApiSetting;

/**
 * The sign-in shared by the screens of LogInActivity: the phone being signed in, what the server
 * allows (code delivery types, PIN codes), whether the phone has a PIN code, and the loader.
 */
public class LogInViewModel extends ViewModel {

    /**
     * Used while the server names no delivery types: both ways the sign-in API offers.
     */
    private static final List<String> DEFAULT_AUTH_TYPES = Collections.unmodifiableList(Arrays.asList("sms", "call"));

    /**
     * Used while the server names no PIN length; the sign-in codes have this length too.
     */
    private static final int DEFAULT_PIN_CODE_LENGTH = 4;

    private final MutableLiveData<Boolean> loader = new MutableLiveData<>(false);

    private final MutableLiveData<List<String>> authTypes = new MutableLiveData<>(DEFAULT_AUTH_TYPES);

    private final MutableLiveData<List<String>> phonePrefixes = new MutableLiveData<>(Collections.emptyList());

    /**
     * The message under the phone number; empty for none.
     */
    private final MutableLiveData<String> phoneError = new MutableLiveData<>("");

    /**
     * Whether the phone screen's continue button may be pressed.
     */
    private final MutableLiveData<Boolean> continueEnabled = new MutableLiveData<>(false);

    /**
     * A code the activity picked up while waiting for the SMS; the code screen fills it in.
     */
    private final MutableLiveData<String> smsCode = new MutableLiveData<>();

    private Map<String, String> phoneFormats = Collections.emptyMap();

    private String phonePrefix = "";

    private String phone = "";

    private boolean hasPinCode;

    private boolean recreatePinCode;

    private boolean allowPinCode = true;

    private int pinCodeLength = DEFAULT_PIN_CODE_LENGTH;

    /**
     * Takes what the server's settings say about phones and sign-in.
     */
    public void setSettings(final ApiSetting settings) {
        if (settings.getPhonePrefixes() != null) {
            phonePrefixes.setValue(new ArrayList<>(Arrays.asList(settings.getPhonePrefixes())));
        }
        if (settings.getPhoneFormats() != null) {
            phoneFormats = new HashMap<>(settings.getPhoneFormats());
        }
        if (settings.getAuthTypes() != null && !settings.getAuthTypes().isEmpty()) {
            authTypes.setValue(new ArrayList<>(settings.getAuthTypes()));
        }
        if (settings.getPinCodeEnabled() != null) {
            allowPinCode = settings.getPinCodeEnabled();
        }
        if (settings.getPinCodeLength() != null && settings.getPinCodeLength() > 0) {
            pinCodeLength = settings.getPinCodeLength();
        }
    }

    public MutableLiveData<Boolean> getLoader() {
        return loader;
    }

    public LiveData<List<String>> getAuthTypes() {
        return authTypes;
    }

    public LiveData<List<String>> getPhonePrefixes() {
        return phonePrefixes;
    }

    public MutableLiveData<String> getPhoneError() {
        return phoneError;
    }

    public MutableLiveData<Boolean> getContinueEnabled() {
        return continueEnabled;
    }

    public MutableLiveData<String> getSmsCode() {
        return smsCode;
    }

    /**
     * The format of the local number after the prefix, '-' standing for a digit, or null.
     */
    public String getPhoneFormat(final String prefix) {
        return phoneFormats.get(prefix);
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(final String phonePrefix) {
        this.phonePrefix = phonePrefix == null ? "" : phonePrefix;
    }

    /**
     * The local number, without the prefix.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone == null ? "" : phone;
    }

    /**
     * The prefix and the number as digits only, e.g. "992901234567"; this is what is sent to the
     * server.
     */
    public String getFullPhone() {
        return (phonePrefix + phone).replaceAll("[^0-9]", "");
    }

    public boolean getHasPinCode() {
        return hasPinCode;
    }

    public void setHasPinCode(final boolean hasPinCode) {
        this.hasPinCode = hasPinCode;
    }

    /**
     * True when the user signs in by a code although a PIN code exists (it was forgotten or
     * blocked): the old PIN code is removed and a new one created after the sign-in.
     */
    public boolean getRecreatePinCode() {
        return recreatePinCode;
    }

    public void setRecreatePinCode(final boolean recreatePinCode) {
        this.recreatePinCode = recreatePinCode;
    }

    public boolean getAllowPinCode() {
        return allowPinCode;
    }

    public int getPinCodeLength() {
        return pinCodeLength;
    }
}
