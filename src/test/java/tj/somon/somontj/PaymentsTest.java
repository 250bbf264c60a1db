package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.somon.somontj.utils.AppSettings;
import tj.somon.somontj.view.text.StatelyEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.somon.somontj.AppHost.waitFor;

/**
 * Publishing with a paid service, topping up the wallet and the payment history, signed in from the app's
 * start; the stand-in bank, store and operator never confirm a payment, so every payment ends pending.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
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

    /** Signs in from the app's start and taps an entry of the Profile tab. */
    private Activity openFromProfile(String entry) throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        assertTrue(AppHost.texts(app).toString(), AppHost.runUntil(() -> AppHost.texts(app).contains(entry), 8000));
        AppHost.tap(entry);
        return app;
    }

    @Test
    public void publishShowsTheServersTariffsAndDiscountsAndAChosenTariffWaitsForPayment() throws Exception {
        openFromProfile("My adverts");
        waitFor(ADVERT);
        AppHost.tap(ADVERT);
        host.next();
        waitFor("Top");
        AppHost.tap("Top");
        host.next();
        waitFor("Top for 7 days: -14%");
        waitFor("Pay 45 TJS");
        // The blocks preview the advert, which is not sold on credit.
        assertTrue(AppHost.texts(null).contains(ADVERT));
        assertFalse(AppHost.texts(null).contains("In credit"));
        AppHost.tap("Top for 7 days");
        waitFor("Top for 30 days - 150 TJS");
        AppHost.tap("Top for 30 days - 150 TJS");
        waitFor("Pay 150 TJS");
        AppHost.tap("Pay 150 TJS");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        // The wallet (empty) does not cover the order: the top-up screen asks for the missing sum.
        waitFor("To pay extra");
        assertTrue(AppHost.texts(null).contains("150 TJS"));

        // Back on the publish screen, the advert of a free category is published without paying.
        host.top().onBackPressed();
        host.back();
        AppHost.tap("Publish for free");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        assertEquals(tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity.class, host.next().getClass());
        waitFor("Active");
    }

    @Test
    public void topUpOffersTheServersPaymentTypesAndQPayWaitsForTheBank() throws Exception {
        Activity app = openFromProfile("Top up the wallet");
        waitFor("Bank card (Viva)");
        assertTrue(AppHost.texts(app).containsAll(java.util.List.of("Google Play", "QPay", "Payment terminal",
                "Mobile phone balance", "Bank card (JCC)")));
        AppHost.tap("Payment terminal");
        AppHost.tap("Continue");
        waitFor("How to pay at a payment terminal");
        app.onBackPressed();
        waitFor("Payment method");
        AppHost.tap("QPay");
        AppHost.tap("Continue");
        waitFor("Alif");
        AppHost.tap("Alif");
        // The bank's app opens with the order, which waits there for a payment the stand-in bank never takes.
        Intent bank = shadowOf(app).getNextStartedActivity();
        assertTrue(bank.getDataString(), bank.getDataString().startsWith("alif://qpay/pay?order_id=QPAY-"));
    }

    @Test
    public void aCodeTheOperatorDoesNotConfirmIsRefused() throws Exception {
        openFromProfile("Top up the wallet");
        waitFor("Mobile phone balance");
        AppHost.tap("Mobile phone balance");
        waitFor("20 TJS");
        AppHost.tap("Continue");
        waitFor("Get a code");
        AppHost.tap("Get a code");
        waitFor("Enter the code sent to +992900000001");
        ((StatelyEditText) host.top().findViewById(R.id.set_code)).setValue("12345");
        AppHost.tap("Confirm");
        // The operator stand-in confirms no charge: the code is refused and the top-up stays pending.
        waitFor("Wrong code");
        // Back on the phone page, its number asks for a code again.
        host.top().onBackPressed();
        waitFor("Get a code");
        AppHost.tap("Get a code");
        waitFor("Enter the code sent to +992900000001");
    }

    @Test
    public void historyListsPendingPaymentsByKindAndOneCanBeCanceled() throws Exception {
        Activity app = host.startSignedIn();
        orderOnTheWebsite("tariff/top/1004/", "{\"tariff_id\": 12}");
        orderOnTheWebsite("wallet-fill-up/qpay/", "{\"payment_id\": 50}");
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        waitFor("Payments");
        AppHost.tap("Payments");
        waitFor("Wallet top-up");
        TabLayout tabs = host.top().findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        assertTrue("top-ups show " + AppHost.texts(null), AppHost.runUntil(() -> AppHost.texts(null).contains("Wallet top-up")
                && !AppHost.texts(null).contains("Top for 7 days"), 10000));
        tabs.getTabAt(1).select();
        waitFor("Cancel");
        AppHost.tap("Cancel");
        AppHost.tap("OK");
        waitFor("Canceled");
    }

    /** The signed-in user orders on the website (a paid service, a wallet top-up), with the session the app holds. */
    private void orderOnTheWebsite(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(host.server.url() + "api/v1.0/payments/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Token " + AppSettings.getToken());
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }
}
