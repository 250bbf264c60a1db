/*
 * Stores an EventTracker and a VerifyDeleteCodeViewModel.Factory into a VerifyDeleteCodeFragment's
 * fields with one static setter each, without checks. The fragment receives the factory rather
 * than a built view model, and a repeat call overwrites the field.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount;

import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.settings.presentation.deleteaccount.VerifyDeleteCodeViewModel.Factory;

/**
 * Static setters that fill VerifyDeleteCodeFragment's injected fields, one field each.
 */
public final class VerifyDeleteCodeFragment_MembersInjector {
  public static void injectEventTracker(VerifyDeleteCodeFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFactory(VerifyDeleteCodeFragment instance, Factory factory) {
    instance.factory = factory;
  }
}
