package tj.somon.somontj.presentation.createadvert.base;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;

/**
 * Writes each dependency straight into a field of BaseAdFragment, so those fields cannot be private.
 */
public final class BaseAdFragment_MembersInjector {
  public static void injectCityInteractor(BaseAdFragment instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(BaseAdFragment instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }
}
