/*
 * Robolectric tests of signing in by phone and PIN, starting from the app's launch, with a new
 * AppHost made before each test and stopped after it. One test uses host.startSignedIn and checks
 * that the Profile tab shows the user. The other goes from the launcher through the chat tab to
 * the sign-in activity, enters a wrong PIN, and checks the error and that sign-in stays open.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign in by phone and PIN from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
    public void phoneAndPinSignInShowsTheUserInProfile() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        // The signed-in user's name in the Profile tab shows the sign-in reached the menu.
        assertTrue("profile shows " + AppHost.texts(app), AppHost.runUntil(() -> AppHost.texts(app).contains("Farrukh"), 5000));
    }

    @Test
    public void wrongPinShowsTheAttemptsLeft() throws Exception {
        Activity app = host.start(AppHost.launcherIntent());
        // "Transport" on screen means the home screen has loaded before a tab is chosen.
        AppHost.runUntil(() -> AppHost.texts(app).contains("Transport"), 15000);
        ((BottomNavigationView) AppHost.current(app).findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_chat);
        // The chat tab needs a signed-in user, so it starts the sign-in activity. The pause gives
        // that start time before next() picks it up.
        AppHost.runUntil(() -> false, 500);
        Activity login = host.next();
        AppHost.runUntil(() -> login.findViewById(R.id.phoneNumber).isShown(), 5000);
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("900000001");
        ((CheckBox) login.findViewById(R.id.cbDisclaimer)).setChecked(true);
        // Continue is pressed only after the phone is typed and the disclaimer is checked.
        login.findViewById(R.id.btnContinue).performClick();
        AppHost.runUntil(() -> login.findViewById(R.id.pin_code) != null && login.findViewById(R.id.pin_code).isShown(), 5000);
        ((EditText) login.findViewById(R.id.pin_code)).setText("1111");
        // After one wrong PIN, the screen shows two attempts left.
        assertTrue("sign-in shows " + AppHost.texts(login),
                AppHost.runUntil(() -> AppHost.texts(login).contains("Wrong PIN code. Attempts left: 2."), 5000));
        // A wrong PIN keeps the sign-in activity open for another try.
        assertFalse(login.isFinishing());
    }
}
