/*
 * Gives MainPresenter its schedulers and its currency, city and translate interactors by assigning
 * package-visible fields directly. Each method handles one field and accepts any value, null
 * included. MainPresenter_Factory uses these once the presenter has been constructed, and a second
 * call overwrites the earlier value.
 */
package tj.somon.somontj.presentation.main;

import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.interactor.translate.TranslateInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class MainPresenter_MembersInjector {
  public static void injectSchedulers(MainPresenter instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectCurrencyInteractor(
      MainPresenter instance, CurrencyInteractor currencyInteractor) {
    instance.currencyInteractor = currencyInteractor;
  }

  public static void injectCityInteractor(MainPresenter instance, CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectTranslateInteractor(
      MainPresenter instance, TranslateInteractor translateInteractor) {
    instance.translateInteractor = translateInteractor;
  }
}
