/*
 * Matches an incoming URI against a fixed list of deep link patterns and returns the first entry
 * that fits, or null when none does. All four entries route to AppActivity with an id placeholder.
 * They cover the mobile and the main host, each with and without a trailing slash.
 */
package tj.somon.somontj.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tj.somon.somontj.AppActivity;

public final class AppDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY;

    static {
        REGISTRY = Collections.unmodifiableList(Arrays.asList(
                new DeepLinkEntry("https://m.marketplace.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://marketplace.example/adv/{id}/", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://m.marketplace.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null),
                new DeepLinkEntry("https://marketplace.example/adv/{id}", DeepLinkEntry.Type.CLASS, AppActivity.class, null)
        ));
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // List order decides which entry wins when several patterns match the same URI.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
