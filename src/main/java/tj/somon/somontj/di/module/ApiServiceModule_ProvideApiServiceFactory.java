/*
 * Provides an ApiService by passing a URL String and a RetrofitClient, both taken from providers,
 * to ApiServiceModule.provideApiService. Several factories in this package supply a plain String,
 * so which URL is used depends on the provider given to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideApiServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiService get() {
    // The URL is resolved before the client, and the module is asked again on every call; no
    // service is cached here.
    return provideApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideApiServiceFactory create(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static ApiService provideApiService(ApiServiceModule instance, String url, RetrofitClient client) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(url, client));
  }
}
