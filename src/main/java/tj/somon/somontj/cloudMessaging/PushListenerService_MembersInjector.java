/*
 * Assigns the profile interactor, remote search repository and event tracker to a
 * PushListenerService's fields, with one static method for each field. Each method only overwrites
 * its field, so they can be called in any order.
 */
package tj.somon.somontj.cloudMessaging;

import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.statistic.EventTracker;

public final class PushListenerService_MembersInjector {
  public static void injectProfileInteractor(
      PushListenerService instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectRemoteSearchRepository(
      PushListenerService instance, RemoteSearchRepository remoteSearchRepository) {
    instance.remoteSearchRepository = remoteSearchRepository;
  }

  public static void injectEventTracker(PushListenerService instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
