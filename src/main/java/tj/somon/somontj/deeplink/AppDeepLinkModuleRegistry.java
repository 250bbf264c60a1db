/*
 * Supplies DeepLinkDispatch with the URL templates that open AppActivity. The templates use the
 * path adv/{id} on nine scheme and host pairs, over http and https, in 18 entries. The entries and
 * a match index are handed to BaseRegistry once, in the constructor. After that the base class
 * does the lookup and the registry adds no behaviour of its own.
 */
package tj.somon.somontj.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;

import tj.somon.somontj.AppActivity;

/**
 * Deeplink Registry class.
 */
public final class AppDeepLinkModuleRegistry extends BaseRegistry {
    /**
     * Each host appears twice, first with a trailing slash and then without, so both URL forms are
     * listed as separate templates. The {id} segment is a placeholder taken from the path; for
     * example, .../adv/123 gives id 123. Every entry is Type.CLASS pointing at AppActivity with a
     * null final argument. The list is wrapped as unmodifiable, so it cannot be changed after
     * construction. The index comes from Utils.readMatchIndexFromStrings, and the last argument is
     * an empty string array.
     */
    public AppDeepLinkModuleRegistry() {
        super(Collections.unmodifiableList(Arrays.asList(
                new DeepLinkEntry("http://m.listings-a.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("http://listings-a.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-b.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-c.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-a.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-d.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://listings-e.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://listings-a.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://www.listings-c.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("http://m.listings-a.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("http://listings-a.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-b.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-c.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-a.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.listings-d.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://listings-e.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://listings-a.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://www.listings-c.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null)
                )),
                Utils.readMatchIndexFromStrings(new String[] {
                        "",
                } )
                , new String[0]);
    }
}
