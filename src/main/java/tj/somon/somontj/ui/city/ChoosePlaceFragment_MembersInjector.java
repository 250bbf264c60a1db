package tj.somon.somontj.ui.city;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

/**
 * Each method assigns a ChoosePlaceFragment field directly, so cityInteractor, settingsInteractor
 * and schedulers must stay non-private and keep these names.
 */
public final class ChoosePlaceFragment_MembersInjector {
  public static void injectCityInteractor(ChoosePlaceFragment instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(ChoosePlaceFragment instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectSchedulers(ChoosePlaceFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
