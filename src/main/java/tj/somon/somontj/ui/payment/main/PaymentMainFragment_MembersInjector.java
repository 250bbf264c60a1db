/*
 * Two independent static helpers store a PaymentMainPresenter and an EventTracker directly into
 * PaymentMainFragment fields; neither checks for null or needs the other to have run.
 */
package tj.somon.somontj.ui.payment.main;

import tj.somon.somontj.statistic.EventTracker;

public final class PaymentMainFragment_MembersInjector {
  public static void injectIgnorePresenter(
      PaymentMainFragment instance, PaymentMainPresenter ignorePresenter) {
    instance.ignorePresenter = ignorePresenter;
  }

  public static void injectEventTracker(PaymentMainFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
