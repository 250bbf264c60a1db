package tj.somon.somontj.model.repository.currency;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new CurrencyRepository on every lookup, taking its ApiCurrencyService from the scope the
 * request came in on.
 */
public final class CurrencyRepository__Factory implements Factory<CurrencyRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public CurrencyRepository createInstance(Scope scope) {
    tj.somon.somontj.retrofit.ApiCurrencyService apiCurrencyService = getTargetScope(scope).getInstance(tj.somon.somontj.retrofit.ApiCurrencyService.class);
    return new CurrencyRepository(apiCurrencyService);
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
