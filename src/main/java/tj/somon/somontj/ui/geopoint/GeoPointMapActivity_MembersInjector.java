package tj.somon.somontj.ui.geopoint;

import tj.somon.somontj.model.interactor.city.CityInteractor;

/**
 * Assigns GeoPointMapActivity's injected field directly, so cityInteractor must stay non-private
 * and keep this name.
 */
public final class GeoPointMapActivity_MembersInjector {
  public static void injectCityInteractor(GeoPointMapActivity instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }
}
