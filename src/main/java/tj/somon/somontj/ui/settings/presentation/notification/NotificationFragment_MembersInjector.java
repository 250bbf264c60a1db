/*
 * Each setter assigns its field directly, so those fields cannot be private. No argument is
 * checked, so a null is stored as given.
 */
package tj.somon.somontj.ui.settings.presentation.notification;

import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.settings.presentation.notification.NotificationViewModel.Factory;

/**
 * Static setters that fill NotificationFragment's injected fields, one field each.
 */
public final class NotificationFragment_MembersInjector {
  public static void injectEventTracker(NotificationFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFactory(NotificationFragment instance, Factory factory) {
    instance.factory = factory;
  }
}
