/*
 * A Toothpick factory for MainPresenter. It resolves the schedulers provider and the currency,
 * city and translate interactors by type from the given scope, then passes them to a new presenter
 * on each call.
 */
package tj.somon.somontj.presentation.main;

import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.interactor.translate.TranslateInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MainPresenter__Factory implements Factory<MainPresenter> {

  @Override
  public MainPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = scope.getInstance(SchedulersProvider.class);
    CurrencyInteractor currencyInteractor = scope.getInstance(CurrencyInteractor.class);
    CityInteractor cityInteractor = scope.getInstance(CityInteractor.class);
    TranslateInteractor translateInteractor = scope.getInstance(TranslateInteractor.class);
    MainPresenter mainPresenter = new MainPresenter(schedulersProvider, currencyInteractor, cityInteractor, translateInteractor);
    return mainPresenter;
  }

  /**
   * Both flag methods return false, reporting no scope or singleton annotation. Nothing in this
   * factory ties the presenter to a particular scope or keeps one instance for reuse.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
