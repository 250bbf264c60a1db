/*
 * Supplies a TranslateService to dependency injection by passing a URL string and a RetrofitClient
 * to the module's provideTranslateService. Both values are taken fresh from their providers on
 * every get call. The static provideTranslateService can also be called directly, without building
 * a factory through create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.RetrofitClient;
import tj.somon.somontj.retrofit.TranslateService;

public final class ApiServiceModule_ProvideTranslateServiceFactory implements Factory<TranslateService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideTranslateServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TranslateService get() {
    // Nothing is cached here, so whether callers share one service depends only on the providers
    // and the module.
    return provideTranslateService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideTranslateServiceFactory create(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideTranslateServiceFactory(module, urlProvider, clientProvider);
  }

  public static TranslateService provideTranslateService(ApiServiceModule instance, String url,
      RetrofitClient client) {
    // A null result from the module makes this throw instead of handing null to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTranslateService(url, client));
  }
}
