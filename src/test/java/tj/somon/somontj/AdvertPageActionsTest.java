/*
 * Drives four actions of an advert page opened from a link: a report, a car check request, a CV
 * with an attached file sent after signing in, and the author's list of adverts. Each test taps
 * views by id, waits with AppHost.runUntil for the app's asynchronous answer, then checks a toast
 * or the body the local server received under a name such as claims, carChecks or cvs. openAdvert
 * and sheet hold the shared steps of reaching the advert page and finding the bottom sheet just
 * shown.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tj.somon.somontj.ui.detail.AdActivity;
import tj.somon.somontj.view.EditTextComponent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The advert page's actions, from a link to the advert: the report, the car check request, the CV to a
 * vacancy and the author's other adverts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertPageActionsTest {
    /**
     * Created anew before each test and stopped after it, so every test gets its own server and
     * starts with the process-wide library state reset by stop.
     */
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
    public void reportReachesTheServer() throws Exception {
        Activity ad = openAdvert(1007, "Toyota Camry 2018, 2.5 automatic");
        ad.findViewById(R.id.btnReport).performClick();
        Dialog sheet = sheet(ad);
        RecyclerView reasons = sheet.findViewById(R.id.rvItems);
        AppHost.runUntil(() -> reasons.getChildCount() > 0, 5000);
        // Taps the second row of reasons; the check below expects its code, wrong_price, in the
        // claim body, so a change in the order of the reasons breaks this test.
        reasons.getChildAt(1).performClick();
        ((EditText) sheet.findViewById(R.id.textReport)).setText("The same car is sold at half the price");
        sheet.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppHost.runUntil(() -> ad.getString(R.string.detail_report_sent).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The received claims body is the failure message, so a failing run shows what did arrive.
        assertTrue(host.server.received("claims"), host.server.received("claims").contains("\"wrong_price\""));
    }

    @Test
    public void carCheckRequestReachesTheServer() throws Exception {
        Activity ad = openAdvert(1007, "Toyota Camry 2018, 2.5 automatic");
        View request = ad.findViewById(R.id.btnRequestCarCheck);
        assertTrue(AppHost.runUntil(request::isShown, 5000));
        request.performClick();
        Dialog sheet = sheet(ad);
        ((EditText) sheet.findViewById(R.id.editName)).setText("Dilshod");
        ((EditText) sheet.findViewById(R.id.editPhone)).setText("+992900000077");
        ((EditText) sheet.findViewById(R.id.editEmail)).setText("dilshod@example.tj");
        ((EditText) sheet.findViewById(R.id.editYear)).setText("2018");
        sheet.findViewById(R.id.btnSend).performClick();
        // String.valueOf turns a missing toast into the text null, so the check keeps waiting
        // instead of throwing.
        assertTrue(AppHost.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith("Your car check request #1 has been received"), 10000));
        assertTrue(host.server.received("carChecks").contains("dilshod@example.tj"));
    }

    @Test
    public void cvWithAFileReachesTheServer() throws Exception {
        Activity ad = openAdvert(1021, "Sales manager in a car showroom");
        // Several ways to reach the seller: they are offered together under "Contact the seller".
        ad.findViewById(R.id.btnContactSeller).performClick();
        View cv = sheet(ad).findViewById(R.id.btnCV);
        assertTrue(AppHost.runUntil(cv::isShown, 5000));
        cv.performClick();
        AppHost.runUntil(() -> shadowOf(ad).peekNextStartedActivity() != null, 5000);
        // The CV button first asks a signed-out user to sign in; signIn starts that screen,
        // completes it and returns to the advert page, which then asks for the CV form that next()
        // starts.
        host.signIn("900000001", "1234");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        Activity form = host.next();
        ((EditTextComponent) form.findViewById(R.id.pnlMessage)).setValue("I have sold cars for five years.");
        form.findViewById(R.id.btnAttachCv).performClick();
        // Takes the file picker's intent off the queue and answers it with RESULT_OK and the
        // file's Uri, as a picker would, so the form attaches cv.pdf.
        Intent picker = shadowOf(form).getNextStartedActivity();
        File file = new File(form.getCacheDir(), "cv.pdf");
        Files.write(file.toPath(), "%PDF-1.4 curriculum vitae".getBytes());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        form.findViewById(R.id.btnSendCV).performClick();
        // The form finishes once it has sent the CV; the server's cvs body must then name the
        // file.
        assertTrue(AppHost.runUntil(form::isFinishing, 10000));
        assertTrue(host.server.received("cvs"), host.server.received("cvs").contains("\"file_name\":\"cv.pdf\""));
    }

    @Test
    public void authorsAdvertsOpenFromTheAdvert() throws Exception {
        Activity ad = openAdvert(1007, "Toyota Camry 2018, 2.5 automatic");
        ad.findViewById(R.id.tvAllAuthorsAds).performClick();
        AppHost.runUntil(() -> shadowOf(ad).peekNextStartedActivity() != null, 5000);
        Activity author = host.next();
        RecyclerView list = author.findViewById(R.id.rvAds);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() >= 6, 15000));
        // The seller's last advert, further down the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row gets it laid out, since texts collects only views that exist
        // and are visible.
        assertTrue(AppHost.texts(author).toString(), AppHost.runUntil(() -> AppHost.texts(author).contains("Lexus RX 350 2019"), 5000));
    }

    /** Opens the advert from its link, as a user tapping it elsewhere does, and waits for its title. */
    private Activity openAdvert(int id, String title) throws ClassNotFoundException {
        // linkIntent lets the manifest's VIEW filters pick the activity; the first next() starts
        // what that activity asks for, and the wait holds until the screen on top asks for
        // AdActivity itself.
        host.start(AppHost.linkIntent("https://marketplace.example/adv/" + id + "_advert/"));
        host.next();
        AppHost.runUntil(() -> {
            Intent next = shadowOf(host.top()).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && AdActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000);
        Activity ad = host.next();
        assertTrue(AppHost.texts(ad).toString(), AppHost.runUntil(() -> AppHost.texts(ad).contains(title), 10000));
        // What the app asked for before (e.g. the notification permission) is not of this page.
        while (shadowOf(ad).getNextStartedActivity() != null) continue;
        return ad;
    }

    /** The dialog of the sheet the advert page has just shown. */
    private static Dialog sheet(Activity activity) {
        // A one-element array lets the lambda hand out what it found, because a lambda can capture
        // only effectively final locals; the last showing dialog fragment in the list wins.
        DialogFragment[] shown = new DialogFragment[1];
        AppHost.runUntil(() -> {
            for (androidx.fragment.app.Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) shown[0] = (DialogFragment) f;
            }
            return shown[0] != null;
        }, 5000);
        // runUntil returns false on timeout instead of failing, so a missing sheet is reported
        // here.
        if (shown[0] == null) throw new AssertionError("No sheet shown");
        return shown[0].getDialog();
    }
}
