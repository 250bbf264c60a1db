/*
 * Fills the settings, ads and city interactor fields of a FilterLocationActivity, one static
 * setter per field, each storing the given value directly.
 */
package tj.somon.somontj.ui.filter;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;

/**
 * Each method only assigns its field, so the three calls can come in any order but must all run
 * before the activity uses the interactors.
 */
public final class FilterLocationActivity_MembersInjector {
  public static void injectSettingsInteractor(FilterLocationActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectAdsInteractor(FilterLocationActivity instance,
      AdsInteractor adsInteractor) {
    instance.adsInteractor = adsInteractor;
  }

  public static void injectCityInteractor(FilterLocationActivity instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }
}
