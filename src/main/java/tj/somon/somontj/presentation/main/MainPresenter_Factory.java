/*
 * Produces MainPresenter objects in two steps: newInstance calls the no-argument constructor, then
 * get passes four provider values (schedulers and the currency, city and translate interactors) to
 * MainPresenter_MembersInjector, which writes them into the presenter's fields. The providers are
 * queried on every get, so each binding's scope decides whether those dependencies are shared
 * between presenters; the presenter itself is always new.
 */
package tj.somon.somontj.presentation.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.interactor.translate.TranslateInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<CityInteractor> cityInteractorProvider;

  private Provider<TranslateInteractor> translateInteractorProvider;

  public MainPresenter_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider,
      Provider<TranslateInteractor> translateInteractorProvider) {
    this.schedulersProvider = schedulersProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.cityInteractorProvider = cityInteractorProvider;
    this.translateInteractorProvider = translateInteractorProvider;
  }

  @Override
  public MainPresenter get() {
    // Fields are filled in the order schedulers, currency, city, translate, and all of them are
    // set before the instance is returned to the caller.
    MainPresenter instance = newInstance();
    MainPresenter_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    MainPresenter_MembersInjector.injectCurrencyInteractor(
        instance, currencyInteractorProvider.get());
    MainPresenter_MembersInjector.injectCityInteractor(instance, cityInteractorProvider.get());
    MainPresenter_MembersInjector.injectTranslateInteractor(
        instance, translateInteractorProvider.get());
    return instance;
  }

  public static MainPresenter newInstance() {
    return new MainPresenter();
  }
}
