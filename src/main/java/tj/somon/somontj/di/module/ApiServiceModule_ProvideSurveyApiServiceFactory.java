/*
 * Supplies a SurveyApiService to the dependency graph by passing a URL string and a RetrofitClient
 * to ApiServiceModule.provideSurveyApiService. The instance form holds the module and two
 * providers and resolves them only when get() runs. The static provideSurveyApiService serves
 * callers that already hold the values. Neither path caches, so each get() calls the module method
 * again.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.RetrofitClient;
import tj.somon.somontj.retrofit.SurveyApiService;

public final class ApiServiceModule_ProvideSurveyApiServiceFactory
		implements Factory<SurveyApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideSurveyApiServiceFactory(
      ApiServiceModule module,
      Provider<String> urlProvider,
      Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SurveyApiService get() {
    // Both providers are queried on each call, the URL first and then the client, because Java
    // evaluates arguments left to right.
    return provideSurveyApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideSurveyApiServiceFactory create(
      ApiServiceModule module,
      Provider<String> urlProvider,
      Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideSurveyApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static SurveyApiService provideSurveyApiService(
      ApiServiceModule instance, String url, RetrofitClient client) {
    // If the module method returns null, a NullPointerException is thrown here instead of the null
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyApiService(url, client));
  }
}
