/*
 * Robolectric tests of the settings screen and of adding phones to the account, each starting from
 * a signed-in app. A new AppHost is made before each test and stopped after it. openSettings and
 * openMenu are the shared steps to reach the screens, each waiting through AppHost.runUntil until
 * a known text appears. Results are checked on screen, and also outside the UI: userSettings
 * fetches the user's settings straight from the server with the app's stored token, and read looks
 * for the language file the app writes to its files directory.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.utils.AppSettings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings (notifications, language, theme) and the account's phones, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void notificationSwitchIsSavedOnTheServer() throws Exception {
        Activity app = openSettings();
        // Opens the list of notification types; choosing "New messages" switches that type off.
        AppHost.current(app).findViewById(R.id.text_push_notification).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("New messages"), 5000));
        AppHost.click(app, "New messages");

        // The choice must reach the server: its stored settings list type 1 as disabled.
        assertTrue("the server keeps " + userSettings(), AppHost.runUntil(() ->
                userSettings().contains("\"disabled_notifications\":[1]"), 5000));
    }

    @Test
    public void languageChangeBringsThatLanguagesTexts() throws Exception {
        Activity app = openSettings();
        AppHost.current(app).findViewById(R.id.text_select_languages).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("Русский"), 5000));
        AppHost.click(app, "Русский");
        // A short pause lets the language choice settle before saving.
        AppHost.runUntil(() -> false, 500);
        AppHost.current(app).findViewById(R.id.btnSave).performClick();

        // Saving a language makes the app fetch that language's texts and keep them as
        // ru/strings.xml in its files directory.
        File texts = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "ru/strings.xml");
        // read gives "" until the file exists, so the check keeps polling for up to 10 s instead
        // of throwing.
        assertTrue(AppHost.runUntil(() -> read(texts).contains("App texts for language \"ru\""), 10000));
    }

    @Test
    public void phoneIsAddedWithItsCodeAndAWrongCodeIsRefused() throws Exception {
        Activity app = host.startSignedIn();
        openMenu(app);
        AppHost.current(app).findViewById(R.id.pnl_my_profile).performClick();
        AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.btnEdit) != null, 5000);
        AppHost.current(app).findViewById(R.id.btnEdit).performClick();
        AppHost.runUntil(() -> AppHost.texts(app).contains("Add a phone"), 5000);
        AppHost.click(app, "Add a phone");
        // "+992" showing means the phone entry screen is open; the typed number goes after this
        // prefix.
        AppHost.runUntil(() -> AppHost.texts(app).contains("+992"), 5000);
        ((EditText) AppHost.current(app).findViewById(R.id.phone_input)).setText("911234567");
        AppHost.current(app).findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.pin_code) != null, 5000));

        // The server records the code it sent for each full number, the +992 prefix followed by
        // the typed digits.
        String code = host.server.lastCode("+992911234567");
        ((EditText) AppHost.current(app).findViewById(R.id.pin_code)).setText(code.equals("0000") ? "1111" : "0000");
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("Wrong or expired code."), 5000));

        // Once the countdown is over, the resend label asks the server for a code again and shows its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Tapping the resend label, with the countdown over, asks the server again.
        AppHost.current(app).findViewById(R.id.text_resend_timer).performClick();
        AppHost.waitFor("The code has already been sent. A new one can be requested in 30 seconds.");

        ((EditText) AppHost.current(app).findViewById(R.id.pin_code)).setText(code);
        // The real code is accepted: the edit form returns and lists the new phone.
        assertTrue("edit form shows " + AppHost.texts(app), AppHost.runUntil(() ->
                AppHost.texts(app).contains("Edit the profile") && AppHost.texts(app).contains("+992911234567"), 5000));

        // A phone of another account is moved to this one once the user confirms.
        AppHost.click(app, "Add a phone");
        AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.phone_input) != null, 5000);
        ((EditText) AppHost.current(app).findViewById(R.id.phone_input)).setText("900000022");
        AppHost.current(app).findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor("This phone is linked to another account. Confirm to move it to yours.");
        AppHost.tap("OK");
        assertTrue(AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.pin_code) != null, 5000));
        ((EditText) AppHost.current(app).findViewById(R.id.pin_code)).setText(host.server.lastCode("+992900000022"));
        // After the code is entered, the moved phone is listed on this account.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("+992900000022"), 5000));
    }

    @Test
    public void themeSheetIsMadeAgainWhenTheScreenIs() throws Exception {
        Activity app = openSettings();
        AppHost.current(app).findViewById(R.id.text_select_theme).performClick();
        AppHost.waitFor("System default");
        // A rotation: the system makes the open sheet again.
        host.controller.recreate();
        // After the activity is recreated, the theme sheet must show its options again.
        AppHost.waitFor("System default");
    }

    /** Signs in and opens the settings from the Profile tab. */
    private Activity openSettings() throws Exception {
        // The tests below all reach settings through the Profile tab's menu, which needs a
        // signed-in user.
        Activity app = host.startSignedIn();
        openMenu(app);
        AppHost.current(app).findViewById(R.id.btn_settings).performClick();
        AppHost.runUntil(() -> AppHost.texts(app).contains("Push notifications"), 5000);
        return app;
    }

    private static void openMenu(Activity app) {
        ((BottomNavigationView) AppHost.current(app).findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        // The user's name showing means the menu has loaded. The wait's result is not checked; a
        // later step fails if the menu never loads.
        AppHost.runUntil(() -> AppHost.texts(app).contains("Farrukh"), 5000);
    }

    /** The signed-in user's settings as the server keeps them. */
    private String userSettings() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host.server.url() + "api/v1.0/user/settings/").openConnection();
            // Uses the token the app stored at sign-in, so the server answers with this user's
            // settings.
            connection.setRequestProperty("Authorization", "Token " + AppSettings.getToken());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // Returns the error text instead of throwing, so a polling check stays false and its
            // failure message shows the error.
            return e.toString();
        }
    }

    private static String read(File file) {
        try {
            // A missing file reads as "", the same as a file that does not have the text yet.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
