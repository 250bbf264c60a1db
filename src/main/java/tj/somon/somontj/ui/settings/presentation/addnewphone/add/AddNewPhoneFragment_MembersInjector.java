/*
 * Stores an EventTracker and an AddNewPhoneViewModel.Factory into an AddNewPhoneFragment's fields
 * with one static setter each. The fragment receives the factory, not a view model, and obtains
 * the view model by calling create() on it.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add;

import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.settings.presentation.addnewphone.add.AddNewPhoneViewModel.Factory;

/**
 * Static setters that fill AddNewPhoneFragment's injected fields, one field each.
 */
public final class AddNewPhoneFragment_MembersInjector {
  public static void injectEventTracker(AddNewPhoneFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFactory(AddNewPhoneFragment instance, Factory factory) {
    instance.factory = factory;
  }
}
