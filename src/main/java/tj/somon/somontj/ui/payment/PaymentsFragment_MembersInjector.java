/*
 * Writes each dependency straight into the fragment's field, so commonRepository and eventTracker
 * must stay reachable from this package; the two setters are independent, and calling one again
 * overwrites its field.
 */
package tj.somon.somontj.ui.payment;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Two independent setters that write the fragment's injected fields.
 */
public final class PaymentsFragment_MembersInjector {
  /**
   * The repository is stored as given, with no null check.
   */
  public static void injectCommonRepository(PaymentsFragment instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectEventTracker(PaymentsFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
