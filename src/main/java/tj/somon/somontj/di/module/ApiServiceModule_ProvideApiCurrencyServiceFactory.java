/*
 * Provides an ApiCurrencyService by passing a URL String and a RetrofitClient, both taken from
 * providers, to ApiServiceModule.provideApiCurrencyService. Several factories in this package
 * supply a plain String, so which URL arrives here depends on the provider given to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiCurrencyService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvideApiCurrencyServiceFactory implements Factory<ApiCurrencyService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideApiCurrencyServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiCurrencyService get() {
    // The URL is resolved before the client, and the module is asked again on every call, so this
    // class caches no service.
    return provideApiCurrencyService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideApiCurrencyServiceFactory create(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideApiCurrencyServiceFactory(module, urlProvider, clientProvider);
  }

  public static ApiCurrencyService provideApiCurrencyService(ApiServiceModule instance,
      String url, RetrofitClient client) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApiCurrencyService(url, client));
  }
}
