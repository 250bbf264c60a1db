/*
 * Robolectric tests that drive the profile hub of a signed-in user through AppHost and check the
 * screen's texts and the server's requests. Each test gets a new host in setUp, and tearDown stops
 * it. openProfileEdit signs in, goes from the Profile tab to the profile and then to its edit
 * form, and returns once the name field holds the name loaded from the server. The tests then type
 * or pick a value there, and nameField finds the name input inside its row.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.ui.login.LogInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile hub (menu, profile, profile edit) from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * A new host for every test, so no app or server state from one test reaches the next.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so each test's host is stopped.
        host.stop();
    }

    @Test
    public void editedNameShowsInTheMenu() throws Exception {
        Activity app = openProfileEdit();
        nameField(app).setText("Farrukh Rahimov");
        AppHost.current(app).findViewById(R.id.btnSave).performClick();
        // The save counts only when both the new name and the "Edit" label are on screen within 5
        // s. The failure message adds the server's requests, to show whether the save reached it.
        boolean saved = AppHost.runUntil(() -> AppHost.texts(app).contains("Farrukh Rahimov") && AppHost.texts(app).contains("Edit"), 5000);
        assertTrue("profile shows " + AppHost.texts(app) + " after " + host.server.requests(), saved);

        // Back from the profile to the menu, which must show the new name next to "Log out".
        AppHost.current(app).onBackPressed();
        assertTrue("menu shows " + AppHost.texts(app),
                AppHost.runUntil(() -> AppHost.texts(app).contains("Log out") && AppHost.texts(app).contains("Farrukh Rahimov"), 5000));
    }

    @Test
    public void signedOutProfileTabAsksToSignIn() throws Exception {
        // startMain rather than startSignedIn, so no user is signed in when the Profile tab is
        // chosen.
        Activity app = host.startMain();
        ((BottomNavigationView) AppHost.current(app).findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        // The result is not checked here; the assertion on next() below fails if no activity was
        // started.
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 3000);

        assertFalse(AppHost.texts(app).contains("Log out"));
        assertEquals(LogInActivity.class, host.next().getClass());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity app = openProfileEdit();
        // A name of a single space must be refused like an empty one.
        nameField(app).setText(" ");
        AppHost.current(app).findViewById(R.id.btnSave).performClick();
        // The condition is never true, so this only lets one second of work run before the error
        // text is checked.
        AppHost.runUntil(() -> false, 1000);
        assertTrue(AppHost.texts(app).contains("Enter your name"));

        // The profile, as the server keeps it, still has the name.
        AppHost.current(app).onBackPressed();
        // Going back shows the profile with the name still loaded from the server, so the refused
        // save changed nothing.
        assertTrue("profile shows " + AppHost.texts(app), AppHost.runUntil(() -> AppHost.texts(app).contains("Farrukh"), 5000));
    }

    @Test
    public void chosenCityReachesTheEditForm() throws Exception {
        Activity app = openProfileEdit();
        AppHost.current(app).findViewById(R.id.text_city).performClick();
        // Tapping the city row opens a list of cities; "Bokhtar" appearing shows the list has
        // loaded.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("Bokhtar"), 5000));
        AppHost.click(app, "Bokhtar");
        assertTrue("edit form shows " + AppHost.texts(app),
                AppHost.runUntil(() -> AppHost.texts(app).contains("Edit the profile") && AppHost.texts(app).contains("Bokhtar"), 5000));
    }

    /** Signs in, opens the Profile tab, the profile and its edit form. */
    private Activity openProfileEdit() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) AppHost.current(app).findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        AppHost.runUntil(() -> AppHost.texts(app).contains("Farrukh"), 5000);
        AppHost.current(app).findViewById(R.id.pnl_my_profile).performClick();
        AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.btnEdit) != null, 5000);
        AppHost.current(app).findViewById(R.id.btnEdit).performClick();
        // Waits until the form has filled the name field from the profile, so a test edits a
        // loaded value and not an empty form.
        AppHost.runUntil(() -> AppHost.current(app).findViewById(R.id.pnlName) != null && "Farrukh".equals(nameField(app).getText().toString()), 5000);
        return app;
    }

    private static EditText nameField(Activity app) {
        // The lookup is scoped to the name row, so it finds that row's input even if other rows
        // use the same child id.
        View row = AppHost.current(app).findViewById(R.id.pnlName);
        return row.findViewById(R.id.input_edit_text);
    }
}
