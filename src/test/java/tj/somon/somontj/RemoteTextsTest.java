package tj.somon.somontj;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** At its start the app fetches the texts of its language from the server and uses them over its own. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTextsTest {
    private AppHost host;
    private File texts;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The texts the server hands out (the stand-in serves the file named by this property).
        texts = File.createTempFile("strings", ".xml");
        Files.write(texts.toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + "    <string name=\"menu_faq\">Help from the server</string>\n</resources>\n")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.strings", texts.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.server.strings");
        texts.delete();
        host.stop();
    }

    @Test
    public void startFetchesTheTextsOfTheAppLanguage() throws Exception {
        host.start(AppHost.launcherIntent());
        boolean fetched = AppHost.runUntil(() ->
                "Help from the server".equals(Application.getStringProvider().getString(R.string.menu_faq)), 15000);
        assertTrue("menu_faq reads " + Application.getStringProvider().getString(R.string.menu_faq), fetched);
    }
}
