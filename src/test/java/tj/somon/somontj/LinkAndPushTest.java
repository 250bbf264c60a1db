/*
 * Tests that links from outside and tapped pushes land on the right screen, with the app run under
 * Robolectric through AppHost. A link is started as a VIEW intent. A push is handed to
 * PushListenerService, and the tap is simulated by starting the intent saved in the notification's
 * content intent. Each test gets a fresh AppHost in setUp, which tearDown stops. The helpers push,
 * tapOf, isAdvert and nextAdvert are shared by all the tests.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tj.somon.somontj.cloudMessaging.PushListenerService;
import tj.somon.somontj.ui.detail.AdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links from outside and tapped pushes reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinkAndPushTest {
    /**
     * The title that advert 1007 shows on its page; the tests look for it to tell that the advert
     * has loaded.
     */
    private static final String TOYOTA = "Toyota Camry 2018, 2.5 automatic";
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
    public void advertLinkOpensTheAdvert() throws Exception {
        // The link first reaches the screen that handles it, so host.next() brings that up before
        // nextAdvert waits for the advert page.
        host.start(AppHost.linkIntent("https://marketplace.example/adv/1007_toyota-camry-2018-1007/"));
        host.next();
        Activity ad = nextAdvert();
        // The assertion message holds the page's texts, so a failure shows what was on screen
        // instead.
        assertTrue(AppHost.texts(ad).toString(), AppHost.runUntil(() -> AppHost.texts(ad).contains(TOYOTA), 10000));
        // Back from it: the app's start, as the advert hands over to it.
        AppHost.pressBack(ad);
        host.back();
        Activity app = host.next();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("Transport"), 15000));
    }

    @Test
    public void tappedPushOpensItsAdvertOnce() throws Exception {
        host.start(tapOf(push("lc://main/ads/1007")));
        // The first start picks the language and so recreates the screen: the advert still opens once.
        AppHost.runUntil(() -> false, 8000);
        int adverts = 0;
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // ends on null. Only intents for AdActivity with id 1007 are counted.
        for (Intent started; (started = shadowOf(host.top()).getNextStartedActivity()) != null; ) {
            if (isAdvert(started, 1007)) adverts++;
        }
        // Exactly one: none would mean the push was lost, and two would mean the recreated screen
        // opened the advert again.
        assertEquals(1, adverts);
    }

    // ------------------------------------------------------------------------------ branches

    @Test
    public void pushTappedWhileTheAppRunsOpensItsAdvert() throws Exception {
        Activity app = host.start(AppHost.launcherIntent());
        AppHost.runUntil(() -> AppHost.texts(app).contains("Transport"), 15000);
        Intent tap = tapOf(push("lc://main/ads/1007"));
        // The app's single task gets the tap as a new intent.
        host.controller.newIntent(tap);
        // Peeking leaves the intent in the queue, and the check is retried until the advert intent
        // comes or 10 s pass.
        assertTrue(AppHost.runUntil(() -> isAdvert(shadowOf(app).peekNextStartedActivity(), 1007), 10000));
    }

    @Test
    public void savedSearchPushOfASignedOutUserStillShowsAndOpensTheApp() throws Exception {
        // The saved searches cannot be loaded without a user (401): the push opens the app's start.
        host.start(tapOf(push("lc://favorite_search_ad/1")));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(null).contains("Transport"), 15000));
    }

    @Test
    public void linkOfAnUnknownAdvertSaysItWasNotFound() throws Exception {
        host.start(AppHost.linkIntent("https://m.marketplace.example/adv/999999_gone"));
        Activity app = host.next();
        assertTrue(AppHost.runUntil(() -> "The ad was not found".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppHost.runUntil(() -> AppHost.texts(app).contains("Transport"), 15000));
    }

    @Test
    public void sharedAdvertLinkOpensTheAdvert() throws Exception {
        host.start(AppHost.linkIntent("https://marketplace.example/adv/1007_toyota-camry-2018-1007/"));
        host.next();
        Activity ad = nextAdvert();
        AppHost.runUntil(() -> AppHost.texts(ad).contains(TOYOTA), 10000);
        while (shadowOf(ad).getNextStartedActivity() != null) continue;
        shadowOf(ad).clickMenuItem(R.id.actionShare);
        AppHost.runUntil(() -> shadowOf(ad).peekNextStartedActivity() != null, 5000);
        Intent chooser = shadowOf(ad).getNextStartedActivity();
        // The share action starts a chooser, and the chooser carries the actual send intent in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The last line of the shared text is read as the link and is opened below as a new link.
        String[] lines = send.getStringExtra(Intent.EXTRA_TEXT).split("\n");

        // The shared link, as someone the advert was shared with opens it.
        host.start(AppHost.linkIntent(lines[lines.length - 1]));
        host.next();
        Activity shared = nextAdvert();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(shared).contains(TOYOTA), 10000));
    }

    // ------------------------------------------------------------------------------ helpers

    /** Hands a push to the app's messaging service as Firebase does and returns what it shows. */
    private static Notification push(String target) {
        Context context = ApplicationProvider.getApplicationContext();
        // buildService(...).create() runs the service's onCreate before it receives the message.
        PushListenerService service = Robolectric.buildService(PushListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("target", target).addData("title", "Toyota Camry").addData("text", "The price went down").build());
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification must be shown, so each test depends on starting with no
        // notifications already posted.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The intent the system starts when the notification is tapped. */
    private static Intent tapOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static boolean isAdvert(Intent intent, int id) {
        // The default of -1 means an intent without the id extra never matches an advert id.
        return intent != null && intent.getComponent() != null
                && AdActivity.class.getName().equals(intent.getComponent().getClassName())
                && intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1) == id;
    }

    /** Waits for the app to open an advert page and starts it. */
    private Activity nextAdvert() throws ClassNotFoundException {
        // The result of the wait is not checked: if no AdActivity intent comes within 10 s,
        // host.next() is still called.
        AppHost.runUntil(() -> {
            Intent next = shadowOf(host.top()).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && AdActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000);
        return host.next();
    }
}
