/*
 * Static setters that write a CityInteractor, a SettingsInteractor and a SchedulersProvider
 * straight into the matching fields of a ChoosePlaceActivity, one method per field. None of them
 * checks its value, and a field stays null until its method has run.
 */
package tj.somon.somontj.ui.city;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class ChoosePlaceActivity_MembersInjector {
  public static void injectCityInteractor(ChoosePlaceActivity instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(ChoosePlaceActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectSchedulers(ChoosePlaceActivity instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
