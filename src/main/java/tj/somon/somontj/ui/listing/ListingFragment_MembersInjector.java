/*
 * Writes seven dependencies straight into fields of a given ListingFragment, with one static
 * method per field. Nothing here enforces an order of calls. Each call overwrites whatever the
 * field already held, and none checks for null, so the fragment must not touch a dependency before
 * its setter has run.
 */
package tj.somon.somontj.ui.listing;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class ListingFragment_MembersInjector {
  public static void injectCategoryInteractor(ListingFragment instance,
      CategoryInteractor categoryInteractor) {
    instance.categoryInteractor = categoryInteractor;
  }

  public static void injectSettingsInteractor(ListingFragment instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectCityInteractor(ListingFragment instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  /**
   * The method and the field both keep the name profiInteractor, and they take a
   * ProfileInteractor.
   */
  public static void injectProfiInteractor(ListingFragment instance,
      ProfileInteractor profiInteractor) {
    instance.profiInteractor = profiInteractor;
  }

  /**
   * Stored as given, like every setter in this class. The field is reached directly, so it cannot
   * be private in ListingFragment.
   */
  public static void injectSchedulers(ListingFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectPrefManager(ListingFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  /**
   * EventTracker is also set on the presenter and on other fragments through their own setters.
   * Each class keeps its own reference.
   */
  public static void injectEventTracker(ListingFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
