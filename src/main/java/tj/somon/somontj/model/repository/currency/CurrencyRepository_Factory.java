/*
 * Builds CurrencyRepository for Dagger. get takes the current ApiCurrencyService from its provider
 * and passes it to newInstance, so every call gives a new repository. create wraps a provider, and
 * newInstance serves callers that already hold the service.
 */
package tj.somon.somontj.model.repository.currency;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.retrofit.ApiCurrencyService;

public final class CurrencyRepository_Factory implements Factory<CurrencyRepository> {
  private final Provider<ApiCurrencyService> apiProvider;

  public CurrencyRepository_Factory(Provider<ApiCurrencyService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CurrencyRepository get() {
    return newInstance(apiProvider.get());
  }

  public static CurrencyRepository_Factory create(Provider<ApiCurrencyService> apiProvider) {
    return new CurrencyRepository_Factory(apiProvider);
  }

  public static CurrencyRepository newInstance(ApiCurrencyService api) {
    return new CurrencyRepository(api);
  }
}
