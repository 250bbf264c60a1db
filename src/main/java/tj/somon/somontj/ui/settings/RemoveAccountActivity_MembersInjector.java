/*
 * Stores a ProfileInteractor and an EventTracker into a RemoveAccountActivity's fields with one
 * static setter each. The two setters write separate fields, so their order does not matter, and a
 * repeat call overwrites.
 */
package tj.somon.somontj.ui.settings;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Static setters that fill RemoveAccountActivity's injected fields, one field each.
 */
public final class RemoveAccountActivity_MembersInjector {
  public static void injectProfileInteractor(RemoveAccountActivity instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectEventTracker(RemoveAccountActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
