/*
 * Assigns the dependencies of a FiltersActivity one field at a time: the category, city, settings
 * and ads interactors, the schedulers provider and the event tracker. Each static method writes
 * its argument straight into the matching field without checking it.
 */
package tj.somon.somontj.ui.filter;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

/**
 * The methods do not depend on one another, so they can run in any order, but each field stays
 * unset until its method has been called.
 */
public final class FiltersActivity_MembersInjector {
  public static void injectCategoryInteractor(FiltersActivity instance,
      CategoryInteractor categoryInteractor) {
    instance.categoryInteractor = categoryInteractor;
  }

  public static void injectCityInteractor(FiltersActivity instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(FiltersActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectAdsInteractor(FiltersActivity instance, AdsInteractor adsInteractor) {
    instance.adsInteractor = adsInteractor;
  }

  public static void injectSchedulers(FiltersActivity instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectEventTracker(FiltersActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
