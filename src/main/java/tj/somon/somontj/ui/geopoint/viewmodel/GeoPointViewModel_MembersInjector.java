package tj.somon.somontj.ui.geopoint.viewmodel;

import tj.somon.somontj.model.interactor.city.CityInteractor;

/**
 * Assigns GeoPointViewModel's injected field directly, so cityInteractor must stay non-private and
 * keep this name.
 */
public final class GeoPointViewModel_MembersInjector {
  public static void injectCityInteractor(GeoPointViewModel instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }
}
