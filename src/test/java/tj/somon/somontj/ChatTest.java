/*
 * Robolectric tests of chatting with a seller; each test signs in through AppHost and reaches the
 * chat with writeToSeller, which goes from the home tab through the Transport listing and the
 * advert page to ChatMessagesActivity. A newly started screen is taken with host.next once
 * Robolectric has recorded its intent. To go back, the tests finish the screen on top and call
 * host.back to get the one below. send types a message, sends it and waits until the input is
 * cleared and the text shows, while sendPhoto answers the camera intent by writing an image where
 * the app asked. menu and tab act on toolbar items and on the bottom navigation.
 */
package tj.somon.somontj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tj.somon.somontj.ui.chat.AdminMessagesActivity;
import tj.somon.somontj.ui.chat.user.ChatMessagesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing to a seller from the advert page (messages, a photo), the Chats tab, a complaint, blocking. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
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
    public void messagesAndAPhotoToASellerShowInTheChatsTab() throws Exception {
        Activity app = host.startSignedIn();
        // Signed in, the chats list shows "Support"; the test opens it at the end.
        assertTrue("chats " + AppHost.texts(app), AppHost.runUntil(() -> AppHost.texts(app).contains("Support"), 10000));
        Activity chat = writeToSeller(app);
        send(chat, "Is it still for sale?");
        // The chat now exists: its menu offers blocking the seller and deleting the chat.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) chat.findViewById(R.id.toolbar)).getMenu();
        assertTrue(AppHost.runUntil(() -> menu.findItem(R.id.action_ban_user).isVisible() && menu.findItem(R.id.action_remove_item).isVisible(), 5000));
        send(chat, "Can I see it tomorrow?");
        sendPhoto(chat);
        // The photo counts as sent once the server's request log holds its upload.
        assertTrue(AppHost.runUntil(() -> host.server.requests().contains("POST /api/v1.0/chat/images/"), 5000));

        // Finishing the chat and then the advert page brings the main screen back on top, ready
        // for the Chats tab.
        chat.finish();
        host.back().finish();
        host.back();
        tab(app, R.id.navigation_chat);
        String title = "Toyota Camry 2018, 2.5 automatic";
        assertTrue("chats " + AppHost.texts(app), AppHost.runUntil(() -> AppHost.texts(app).contains(title), 10000));
        // One room with the seller, its last message the photo.
        assertEquals(AppHost.texts(app).toString(), 1, Collections.frequency(AppHost.texts(app), title));
        // The room's row shows the seller's name, and "Photo" for its last message.
        assertTrue(AppHost.texts(app).containsAll(List.of("Avto Motors", "Photo")));

        AppHost.click(app, "Support");
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        // "Support" opens the admin messages screen, not a seller chat.
        assertEquals(AdminMessagesActivity.class, host.next().getClass());
    }

    @Test
    public void blockedSellerCannotBeWrittenToUntilUnblocked() throws Exception {
        Activity app = host.startSignedIn();
        Activity chat = writeToSeller(app);
        send(chat, "Is it still for sale?");
        // Report a scammer, "Also block this user" ticked; Close on the thanks blocks them and closes the chat.
        menu(chat, R.id.action_report_complain);
        // The complaint sheet is a dialog, so its texts come from dialogTexts and its views from
        // the latest dialog Robolectric has recorded.
        AppHost.runUntil(() -> AppHost.dialogTexts().contains("Send report"), 3000);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.text_report)).setText("Asks to pay in advance by card");
        ((CheckBox) sheet.findViewById(R.id.cb_block)).setChecked(true);
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.dialogTexts().contains("Thank you!"), 5000));
        AppHost.tap("Close");
        // Closing the thanks must finish the chat, and the server's log must then hold the
        // complaint request.
        assertTrue(AppHost.runUntil(chat::isFinishing, 5000));
        assertTrue(host.server.requests().contains("POST /api/v1.0/chat/complain/"));

        // Back on the advert page, "Write" now leads to a notice that this user is blocked, which
        // OK dismisses.
        Activity ad = host.back();
        ad.findViewById(R.id.btnMessage).performClick();
        AppHost.runUntil(() -> shadowOf(ad).peekNextStartedActivity() != null, 5000);
        host.next();
        assertTrue(AppHost.runUntil(() -> AppHost.dialogTexts().contains("You have blocked this user."), 5000));
        AppHost.tap("OK");
        // The screens above the main one are closed so that its Chats tab can be reached.
        host.back().finish();
        host.back();

        // Blocked users, in the Chats tab: the seller's row, cleared.
        tab(app, R.id.navigation_chat);
        AppHost.runUntil(() -> AppHost.texts(app).contains("Toyota Camry 2018, 2.5 automatic"), 10000);
        // The blocked users list comes from the Chats tab's toolbar menu, which menu finds by
        // searching the views.
        menu(app, R.id.action_banned_users);
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Activity banned = host.next();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(banned).contains("Avto Motors"), 5000));
        RecyclerView rows = banned.findViewById(R.id.rv_users);
        ((tj.somon.somontj.view.BaseEditComponent) rows.getChildAt(0).findViewById(R.id.pnlBlockedChatUsers)).getClearInputView().performClick();
        // Clearing the row unblocks the seller, and the list must end up empty.
        assertTrue(AppHost.runUntil(() -> rows.getChildCount() == 0, 5000));
        banned.finish();
        host.back();

        // The seller's chat row opens the chat again, and send's own assertion proves that writing
        // works once more.
        AppHost.click(app, "Toyota Camry 2018, 2.5 automatic");
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Activity unblocked = host.next();
        send(unblocked, "Then I will come tomorrow");
    }

    /** From the home tab: Transport, the Toyota's photos, then "Write" on its page; returns the chat screen. */
    private Activity writeToSeller(Activity app) throws ClassNotFoundException {
        // Selecting the categories tab first lets the helper start from whatever tab the test left
        // the main screen on.
        tab(app, R.id.navigation_categories);
        AppHost.runUntil(() -> AppHost.texts(app).contains("Transport"), 10000);
        AppHost.click(app, "Transport");
        // The listing's row with its photos (the home screen may show the advert's title before it).
        AppHost.runUntil(() -> AppHost.texts(app).contains("Toyota Camry 2018, 2.5 automatic")
                && AppHost.current(app).findViewById(R.id.rv_images) != null, 10000);
        ((android.view.ViewGroup) AppHost.current(app).findViewById(R.id.rv_images)).getChildAt(0).performClick();
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        Activity ad = host.next();
        // "Write" is clicked only once isShown holds on the advert page.
        AppHost.runUntil(() -> ad.findViewById(R.id.btnMessage).isShown(), 10000);
        ad.findViewById(R.id.btnMessage).performClick();
        // The wait ends only when the next recorded intent names ChatMessagesActivity, matched by
        // class name through its component.
        AppHost.runUntil(() -> {
            Intent next = shadowOf(ad).peekNextStartedActivity();
            return next != null && ChatMessagesActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000);
        Activity chat = host.next();
        assertEquals(ChatMessagesActivity.class, chat.getClass());
        return chat;
    }

    /** Taps the item of the screen's toolbar menu (the toolbar that has it). */
    private static void menu(Activity activity, int item) {
        // A depth-first search of the view tree from the decor view, with the deque used as a
        // stack. The first Toolbar whose menu holds the item gets it performed, and if no toolbar
        // has it the method throws.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(AppHost.current(activity).getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(item) != null) {
                ((Toolbar) view).getMenu().performIdentifierAction(item, 0);
                return;
            }
            // The loop condition checks for a ViewGroup before each cast, so a leaf view adds no
            // children.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views.push(((ViewGroup) view).getChildAt(i));
        }
        throw new AssertionError("No toolbar with the item");
    }

    private static void tab(Activity app, int item) {
        ((BottomNavigationView) AppHost.current(app).findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
    }

    /** Add a photo, Take a photo: the camera app writes its photo to the file the app's provider hands it. */
    private static void sendPhoto(Activity chat) throws java.io.IOException {
        // "Add image" opens a chooser, and the short wait with a never-true condition lets it show
        // before "Take a photo" is tapped.
        chat.findViewById(R.id.add_image).performClick();
        AppHost.runUntil(() -> false, 300);
        AppHost.tap("Take a photo");
        Intent camera = shadowOf(chat).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named after the last segment of the output URI and placed in the cache's
        // upload folder, so the test writes to the name the app's URI ends with.
        File shot = new File(new File(chat.getCacheDir(), "upload"), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", shot);
        // RESULT_OK comes back with no data, as it does from a camera that wrote to EXTRA_OUTPUT,
        // so the app must read the file itself.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * A send is done only when the input is empty again and the text is among the chat's texts, so
     * a message the app did not accept fails here.
     */
    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        EditText input = chat.findViewById(R.id.et_message);
        assertTrue(AppHost.texts(chat).toString(), AppHost.runUntil(() -> input.length() == 0 && AppHost.texts(chat).contains(text), 5000));
    }
}
