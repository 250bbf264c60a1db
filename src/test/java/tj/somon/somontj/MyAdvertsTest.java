package tj.somon.somontj;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.ui.payment.NewPaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.somon.somontj.AppHost.waitFor;

/** The cabinet of my adverts and promoting an advert, signed in from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MyAdvertsTest {
    private static final String ADVERT = "Apartment for rent, 2 rooms, Firdavsi";
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Signs in from the app's start, opens Profile, My adverts (checking its tabs) and the advert's page. */
    private void openAdvertPage() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        waitFor("My adverts");
        AppHost.tap("My adverts");
        waitFor(ADVERT);
        assertTrue(AppHost.texts(null).toString(), AppHost.texts(null).containsAll(java.util.List.of("All (11)", "Active (8)",
                "Moderation (1)", "Archive (1)", "Rejected (1)")));
        AppHost.tap(ADVERT);
        host.next();
        waitFor("Hide");
    }

    /** Answers the survey the server offers after hiding or removing, to its last step. */
    private static void answerSurvey() {
        waitFor("Help us get better");
        AppHost.tap("Yes, here");
        AppHost.tap("Next");
        waitFor("How likely are you to recommend us to a friend?");
        AppHost.tap("Next");
        waitFor("Thank you!");
        AppHost.tap("Next");
    }

    @Test
    public void theAdvertsPageShowsItsHistoryAndIsHiddenWithAReasonAndPublishedAgain() throws Exception {
        openAdvertPage();
        assertTrue(AppHost.texts(null).containsAll(java.util.List.of("Views", "120", "Phone views", "19")));
        AppHost.tap("History");
        waitFor("The advert was published.");
        host.top().onBackPressed();
        waitFor("Hide");

        AppHost.tap("Hide");
        waitFor("Sold here");
        AppHost.tap("Sold here");
        AppHost.tap("Deactivate");
        answerSurvey();
        waitFor("Hidden");

        AppHost.tap("Publish");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        // The edit screen with the advert loaded into it.
        waitFor("3 500 TJS");
        AppHost.tap("Save changes");
        assertTrue(AppHost.runUntil(() -> host.top().isFinishing(), 10000));
        host.back();
        waitFor("Active");
    }

    @Test
    public void removeLaterAsksTheReasonAndTheSurveyAndTheAdvertCanBeRestored() throws Exception {
        openAdvertPage();
        AppHost.tap("Remove later");
        waitFor("Nobody answered");
        AppHost.tap("Nobody answered");
        AppHost.tap("Remove");
        answerSurvey();
        waitFor("Deleted");
        assertTrue(AppHost.texts(null).contains("Restore"));
    }

    @Test
    public void aFreeRaiseThenAPaidRaiseThatTheWalletCannotPayLeadsToTheTopUp() throws Exception {
        openAdvertPage();
        java.util.List<String> page = AppHost.texts(null);
        AppHost.tap("Raise");
        host.next();
        waitFor("Raise now");
        AppHost.tap("Raise");
        waitFor("The ad has been raised");
        AppHost.tap("Done");
        host.back();
        // The page loads the advert again on its return: it now carries the raise's date.
        assertTrue(AppHost.runUntil(() -> !AppHost.texts(null).equals(page), 10000));

        // The next raise within the day is paid: the empty wallet sends the user to the top-up.
        AppHost.tap("Raise");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        waitFor("18 TJS");
        assertTrue(AppHost.texts(null).toString(), AppHost.texts(null).containsAll(java.util.List.of("To pay", "0 TJS")));
        AppHost.tap("Top up the wallet");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        assertEquals(NewPaymentActivity.class, host.next().getClass());
        waitFor("Payment method");
    }
}
