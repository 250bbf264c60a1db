/*
 * Robolectric tests that sign in through AppHost, create a car advert through the step-by-step
 * form and edit an existing advert. Both then read the advert back from the server's API with
 * advertOnServer to check what was saved. Screens are followed with host.top, host.next and
 * host.back, texts are awaited with waitFor and tapped with AppHost.tap. pickImage answers the
 * file picker with an image from a TemporaryFolder, and choosePlace taps a city, waits for the
 * place screen to finish and goes back. editText finds the first visible EditText in a subtree,
 * which type and typeActive fill.
 */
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

/** Creating an advert and editing one, signed in from the app's start. */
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
        // The picker is started for a result, so the wait peeks at Robolectric's list of
        // activities started for a result.
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivityForResult() != null, 5000);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(host.top()).getNextStartedActivityForResult();
        // The same start is also taken off the plain started list, so later waits on
        // peekNextStartedActivity do not see the picker again.
        shadowOf(host.top()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        java.io.File file = temp.newFile();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        // The result carries a file URI to the written image, the way a picker's result carries
        // the URI of the chosen content.
        shadowOf(host.top()).receiveResult(asked.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Types the text into the form field of the screen on top (its first text box). */
    private void type(int field, String text) {
        // field is a container id, and the text goes to its first visible EditText; a missing view
        // or no visible box ends in a NullPointerException.
        editText(host.top().findViewById(field)).setText(text);
    }

    private static android.widget.EditText editText(android.view.View view) {
        // A hidden view is skipped together with its whole subtree. The search goes depth first in
        // child order, so the first visible EditText found wins.
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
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
        // The request goes to the server the app uses, at the items path with the id and a
        // trailing slash, e.g. api/v1.0/items/1001/.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(host.server.url() + "api/v1.0/items/" + id + "/").openConnection();
        // The whole body is read as UTF-8 and must be a JSON object; an error status makes
        // getInputStream throw.
        try (java.io.InputStream in = http.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Types the text into the step's active form field (its first shown text box). */
    private void typeActive(String text) {
        // Each active step is filled and then left with Next, so successive calls fill successive
        // steps.
        editText(host.top().findViewById(R.id.ll_active_component)).setText(text);
        AppHost.tap("Next");
    }

    @Test
    public void aCarIsCreatedStepByStepWithAPhotoAndPublished() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_new_advert);
        // The new advert tab starts a separate screen, which host.next takes.
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        waitFor("Transport");
        AppHost.tap("Transport");
        waitFor("Add photos");
        AppHost.tap("Add photos");
        AppHost.tap("Choose from files");
        pickImage();
        waitFor("Next");
        AppHost.tap("Next");
        waitFor("Cars");
        AppHost.tap("Cars");
        // An empty price is refused at the field, and the flow stays on the step.
        waitFor("Tajik somoni");
        // Next with the price still empty must bring up the field's error.
        AppHost.tap("Next");
        waitFor("Enter the price.");
        type(R.id.ad_price, "17500");
        // The button takes one tap in two seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AppHost.tap("Next");
        // The Next tap opens the place screen, and choosePlace answers it and returns to the form.
        choosePlace("Dushanbe");
        waitFor("Hyundai");
        AppHost.tap("Hyundai");
        typeActive("Tucson");
        typeActive("2017");
        typeActive("64000");
        // Each choice step is tapped as soon as its text shows, in the order of the form's steps.
        for (String choice : new String[]{"Petrol", "Automatic", "SUV", "2.0"}) {
            waitFor(choice);
            AppHost.tap(choice);
        }
        // The server's check of the step is shown at the field.
        waitFor("Description");
        AppHost.tap("Next");
        waitFor("This field is required.");
        typeActive("One owner, full service history.");
        waitFor("YouTube link");
        // The YouTube link is left empty and skipped.
        AppHost.tap("Next");
        waitFor("How buyers can contact you");
        // The completed steps show the chosen photo in the photo strip.
        assertTrue(host.top().findViewById(R.id.rvPhotos).isShown());
        // The place chosen again from the contact page: the completed steps are listed once.
        AppHost.tap("Dushanbe");
        choosePlace("Dushanbe");
        // This wait passes only if "Engine volume" shows more than once, so it normally runs the
        // whole limit and lets the screen settle; the count must then be exactly one.
        AppHost.runUntil(() -> java.util.Collections.frequency(AppHost.texts(null), "Engine volume") > 1, 3000);
        assertEquals(1, java.util.Collections.frequency(AppHost.texts(null), "Engine volume"));
        AppHost.tap("WhatsApp on this number");
        AppHost.tap("Post the ad");

        // The failure message holds the screen and dialog texts, to show where posting stopped.
        assertTrue(AppHost.texts(null) + "" + AppHost.dialogTexts(), AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 10000));
        // The intent is peeked before host.next so that its extras can still be read afterwards.
        android.content.Intent publish = shadowOf(host.top()).peekNextStartedActivity();
        host.next();
        waitFor("Transport ‣ Cars");
        assertEquals(tj.somon.somontj.presentation.pay.PublishAdvertActivity.class.getName(), publish.getComponent().getClassName());
        // The new advert's id comes from the publish screen's intent extra, which falls back to -1
        // if it is missing.
        com.google.gson.JsonObject advert = advertOnServer(publish.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1));
        assertEquals("Hyundai Tucson 2017", advert.get("title").getAsString());
        assertEquals("17500", advert.get("price").getAsString());
        assertEquals(1, advert.get("img_count").getAsInt());
        assertEquals("+992900000001", advert.get("whatsapp").getAsString());
        // The attributes are compared as compact JSON text, so the keys must come in this order,
        // with year and mileage as numbers.
        assertEquals("{\"make\":\"hyundai\",\"model\":\"Tucson\",\"year\":2017,\"mileage\":64000,\"fuel\":\"petrol\","
                + "\"transmission\":\"automatic\",\"body\":\"suv\",\"engine\":\"2.0\"}", advert.get("attrs").toString());
    }

    /** Picks the city on the place screen the app has asked for, which then hands it back. */
    private void choosePlace(String city) throws Exception {
        // The tap before the call opens the place screen, and the helper waits for it, taps the
        // city, and goes back only once that screen is finishing.
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        waitFor(city);
        AppHost.tap(city);
        AppHost.runUntil(host.top()::isFinishing, 5000);
        host.back();
    }

    @Test
    public void anAdvertsTitlePriceAndPhotosAreEditedAndSavedOnTheServer() throws Exception {
        Activity app = host.startSignedIn();
        ((BottomNavigationView) app.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_menu);
        waitFor("My adverts");
        AppHost.tap("My adverts");
        waitFor("2-room apartment in Sino, euro renovation");
        AppHost.tap("2-room apartment in Sino, euro renovation");
        host.next();
        waitFor("Edit");
        AppHost.tap("Edit");
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        // Edit must open EditAdActivity, checked by class.
        assertEquals(EditAdActivity.class, host.next().getClass());
        waitFor("72 000 $");
        // The server's image ids before editing, in order, to compare with after saving.
        java.util.List<String> before = imageIds(advertOnServer(1001));

        type(R.id.pnlAdTittle, "2 rooms in Sino, renovated");
        // Only the amount changes: the price keeps its currency.
        AppHost.tap("72 000 $");
        // The price dialog is the latest one Robolectric recorded, and its price box is found
        // through editText.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        editText(dialog.findViewById(R.id.et_price)).setText("69500");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The amount shows with a space between thousands, so 69500 reads "69 500 $".
        waitFor("69 500 $");

        // The photos: the first one removed, one added from the picker.
        host.top().findViewById(R.id.pnlPhoto).performClick();
        AppHost.runUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null, 5000);
        host.next();
        androidx.recyclerview.widget.RecyclerView images = host.top().findViewById(R.id.rv_images);
        // The advert starts with four photos, which the checks at the end rely on.
        AppHost.runUntil(() -> images.getChildCount() == 4, 5000);
        images.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        // A never-true condition lets the removal run for the whole limit.
        AppHost.runUntil(() -> false, 1000);
        host.top().findViewById(R.id.add_photo_container).performClick();
        waitFor("Choose from files");
        AppHost.tap("Choose from files");
        pickImage();
        // Back to four items: the three kept photos plus the picked one.
        AppHost.runUntil(() -> images.getAdapter().getItemCount() == 4, 5000);
        AppHost.tap("Edit photos");
        // "Edit photos" closes the photo screen, and host.back returns to the edit form.
        AppHost.runUntil(() -> host.top().isFinishing(), 10000);
        host.back();

        AppHost.tap("Save changes");
        assertTrue(AppHost.runUntil(() -> host.top().isFinishing(), 10000));
        com.google.gson.JsonObject advert = advertOnServer(1001);
        assertEquals("2 rooms in Sino, renovated", advert.get("title").getAsString());
        assertEquals("69500", advert.get("price").getAsString());
        // The currency id is checked unchanged at 2 alongside the new amount.
        assertEquals(2, advert.get("currency_id").getAsInt());
        java.util.List<String> after = imageIds(advert);
        // The kept photos move up one place, so ids 1 to 3 of before must be ids 0 to 2 of after,
        // and the fourth id is the new upload, one not seen before.
        assertEquals(before.subList(1, 4), after.subList(0, 3));
        assertTrue(after.toString(), !before.contains(after.get(3)));
    }

    /**
     * Collects the id of each entry in the advert's images array, as strings, in array order.
     */
    private static java.util.List<String> imageIds(com.google.gson.JsonObject advert) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement image : advert.getAsJsonArray("images")) ids.add(image.getAsJsonObject().get("id").getAsString());
        return ids;
    }
}
