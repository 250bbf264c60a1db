/*
 * Creates a CurrencyInteractor from schedulers, the currency repository and preferences resolved
 * in the requesting scope. Each call constructs a fresh object, and the scope passed in is used
 * unchanged as the target scope.
 */
package tj.somon.somontj.model.interactor.currency;

import tj.somon.somontj.model.repository.currency.CurrencyRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrencyInteractor__Factory implements Factory<CurrencyInteractor> {
  @Override
  public CurrencyInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    CurrencyRepository currencyRepository = targetScope.getInstance(CurrencyRepository.class);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    // The argument order here is schedulers, repository, preferences, and it must stay in step
    // with the CurrencyInteractor constructor.
    return new CurrencyInteractor(schedulersProvider, currencyRepository, prefManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
