package tj.somon.somontj.ui;

import tj.somon.somontj.statistic.EventTracker;

/**
 * Assigns MapActivity's own injected field directly, so eventTracker must stay non-private and
 * keep this name.
 */
public final class MapActivity_MembersInjector {
  public static void injectEventTracker(MapActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
