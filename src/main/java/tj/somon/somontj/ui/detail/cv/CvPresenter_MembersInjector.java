/*
 * Writes a ProfileInteractor and an EventTracker into a CvPresenter's fields, with one method per
 * field, and each method leaves the other field untouched.
 */
package tj.somon.somontj.ui.detail.cv;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.statistic.EventTracker;

public final class CvPresenter_MembersInjector {
  public static void injectProfileInteractor(CvPresenter instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectEventTracker(CvPresenter instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
