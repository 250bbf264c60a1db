/*
 * Puts the given event tracker into the eventTracker field of a SavedSearchFragment.
 */
package tj.somon.somontj.ui.favorites.search;

import tj.somon.somontj.statistic.EventTracker;

public final class SavedSearchFragment_MembersInjector {
  public static void injectEventTracker(SavedSearchFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
