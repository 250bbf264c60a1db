// Stand-in for DeepLinkDispatch 5's com.airbnb.deeplinkdispatch.BaseRegistry (the served
// deeplinkdispatch-base 4.1.0 lacks it): holds a module's deep link entries and finds the one that
// matches a uri. Matching goes through the entries themselves, so the compact match index and the
// path segment replacement keys of the 5.x constructor are not needed.
package com.airbnb.deeplinkdispatch;

import java.util.List;

public abstract class BaseRegistry {

    private final List<DeepLinkEntry> registry;

    public BaseRegistry(List<DeepLinkEntry> registry, byte[] matchIndex, String[] pathSegmentReplacementKeys) {
        this.registry = registry;
    }

    /** The first entry, in registry order, whose template matches the uri; null if none does. */
    public DeepLinkEntry idxMatch(String uri) {
        for (DeepLinkEntry entry : registry) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }

    public boolean supports(String uri) {
        return idxMatch(uri) != null;
    }
}
