/*
 * Writes a SendCVActivity's CvPresenter and EventTracker fields, with one static method per field
 * and no checks on the values.
 */
package tj.somon.somontj.ui.detail.cv;

import tj.somon.somontj.statistic.EventTracker;

public final class SendCVActivity_MembersInjector {
  public static void injectMCvPresenter(SendCVActivity instance, CvPresenter mCvPresenter) {
    instance.mCvPresenter = mCvPresenter;
  }

  public static void injectEventTracker(SendCVActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
