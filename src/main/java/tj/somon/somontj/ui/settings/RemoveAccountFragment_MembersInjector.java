/*
 * Stores a ProfileInteractor and an EventTracker into a RemoveAccountFragment's fields with one
 * static setter each. The setters write separate fields without checks, so their order does not
 * matter, and a repeat call overwrites.
 */
package tj.somon.somontj.ui.settings;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Static setters that fill RemoveAccountFragment's injected fields, one field each.
 */
public final class RemoveAccountFragment_MembersInjector {
  public static void injectProfileInteractor(RemoveAccountFragment instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectEventTracker(RemoveAccountFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
