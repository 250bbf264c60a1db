package tj.somon.somontj;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.somon.somontj.AppHost.waitFor;

/** Jobs 13 (create an advert) and 14 (edit one), signed in from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CreateEditTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @org.junit.Rule
    public org.junit.rules.TemporaryFolder temp = new org.junit.rules.TemporaryFolder();

    /** Answers the system picker the app opened with a small image file written for the test. */
    private void pickImage() throws Exception {
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivityForResult() != null, 5000);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(host.top()).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        java.io.File file = temp.newFile();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(host.top()).receiveResult(asked.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Types the text into the form field of the screen on top (its first text box). */
    private void type(int field, String text) {
        editText(host.top().findViewById(field)).setText(text);
    }

    private static android.widget.EditText editText(android.view.View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The advert as the server's public API hands it out, as JSON. */
    private com.google.gson.JsonObject advertOnServer(int id) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(host.server.url() + "api/v1.0/items/" + id + "/").openConnection();
        try (java.io.InputStream in = http.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void aFlatForRentIsCreatedStepByStepWithAPhotoAndPublished() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_new_advert);
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        waitFor("Real estate");
        AppHost.tap("Real estate");
        waitFor("Apartments for rent");
        AppHost.tap("Apartments for rent");
        waitFor("Add photos");
        AppHost.tap("Add photos");
        AppHost.tap("Choose from files");
        pickImage();
        waitFor("Next");
        AppHost.tap("Next");
        waitFor("Title and description");
        type(R.id.ad_title, "Two rooms near the park");
        type(R.id.ad_price, "2500");
        AppHost.tap("Next");
        waitFor("Description");
        // The server's check of the step is shown at the field, and the flow stays on the step.
        AppHost.tap("Next");
        waitFor("This field is required.");
        type(R.id.ad_desc, "Bright flat, new kitchen, five minutes to the park.");
        AppHost.tap("Next");
        waitFor("Total area");
        editText(host.top().findViewById(R.id.ll_active_component)).setText("54");
        AppHost.tap("Next");
        for (String choice : new String[]{"2", "Monthly", "Yes"}) {
            waitFor(choice);
            AppHost.tap(choice);
        }
        waitFor("Virtual tour link");
        AppHost.tap("Next");
        waitFor("YouTube link");
        AppHost.tap("Next");
        waitFor("How buyers can contact you");
        AppHost.tap("WhatsApp on this number");
        AppHost.tap("Post the ad");

        assertTrue(AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 10000));
        android.content.Intent publish = shadowOf(host.top()).peekNextStartedActivity();
        host.next();
        waitFor("Real estate ‣ Apartments for rent");
        assertEquals(tj.somon.somontj.presentation.pay.PublishAdvertActivity.class.getName(), publish.getComponent().getClassName());
        com.google.gson.JsonObject advert = advertOnServer(publish.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1));
        assertEquals("Two rooms near the park", advert.get("title").getAsString());
        assertEquals("2500", advert.get("price").getAsString());
        assertEquals(12, advert.get("rubric").getAsInt());
        assertEquals(1, advert.get("img_count").getAsInt());
        assertEquals("+992900000001", advert.get("whatsapp").getAsString());
        assertEquals("{\"rooms\":2,\"area\":54.0,\"rent_period\":\"monthly\",\"furnished\":\"yes\"}", advert.get("attrs").toString());
    }

    @Test
    public void anAdvertsTitlePriceAndPhotosAreEditedAndSavedOnTheServer() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        waitFor("My adverts");
        AppHost.tap("My adverts");
        waitFor("Apartment for rent, 2 rooms, Firdavsi");
        AppHost.tap("Apartment for rent, 2 rooms, Firdavsi");
        host.next();
        waitFor("Edit");
        AppHost.tap("Edit");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        assertEquals(EditAdActivity.class, host.next().getClass());
        waitFor("3 500 TJS");
        java.util.List<String> before = imageIds(advertOnServer(1004));

        type(R.id.pnlAdTittle, "Two rooms, Firdavsi, renovated");
        AppHost.tap("3 500 TJS");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        editText(dialog.findViewById(R.id.et_price)).setText("3900");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor("3 900 TJS");

        // The photos: the first one removed, one added from the picker.
        host.top().findViewById(R.id.pnlPhoto).performClick();
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        androidx.recyclerview.widget.RecyclerView images = host.top().findViewById(R.id.rv_images);
        AppHost.runUntil(() -> images.getChildCount() == 3, 5000);
        images.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        AppHost.runUntil(() -> false, 1000);
        host.top().findViewById(R.id.add_photo_container).performClick();
        waitFor("Choose from files");
        AppHost.tap("Choose from files");
        pickImage();
        AppHost.runUntil(() -> images.getAdapter().getItemCount() == 3, 5000);
        AppHost.tap("Edit photos");
        AppHost.runUntil(() -> host.top().isFinishing(), 10000);
        host.back();

        AppHost.tap("Save changes");
        assertTrue(AppHost.runUntil(() -> host.top().isFinishing(), 10000));
        com.google.gson.JsonObject advert = advertOnServer(1004);
        assertEquals("Two rooms, Firdavsi, renovated", advert.get("title").getAsString());
        assertEquals("3900", advert.get("price").getAsString());
        java.util.List<String> after = imageIds(advert);
        assertEquals(before.subList(1, 3), after.subList(0, 2));
        assertTrue(after.toString(), !before.contains(after.get(2)));
    }

    private static java.util.List<String> imageIds(com.google.gson.JsonObject advert) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement image : advert.getAsJsonArray("images")) ids.add(image.getAsJsonObject().get("id").getAsString());
        return ids;
    }
}
