/*
 * Stores an EventTracker and a VerifyPhoneViewModel.Factory into a VerifyPhoneFragment's fields
 * with one static setter each, without checks. The fragment receives the factory, not a view
 * model, and obtains the view model through the factory's create().
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify;

import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.settings.presentation.addnewphone.verify.VerifyPhoneViewModel.Factory;

/**
 * Static setters that fill VerifyPhoneFragment's injected fields, one field each.
 */
public final class VerifyPhoneFragment_MembersInjector {
  public static void injectEventTracker(VerifyPhoneFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFactory(VerifyPhoneFragment instance, Factory factory) {
    instance.factory = factory;
  }
}
