/*
 * Provides a MainScreenApiService through ApiServiceModule.provideStartApiService, passing it a
 * URL String and a RetrofitClient taken from providers. Several factories in this package supply a
 * plain String, so which URL is used depends on the provider given to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.MainScreenApiService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvideStartApiServiceFactory implements Factory<MainScreenApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideStartApiServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MainScreenApiService get() {
    // The URL is resolved before the client, and the module is asked again on every call; this
    // class caches no service.
    return provideStartApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideStartApiServiceFactory create(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideStartApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static MainScreenApiService provideStartApiService(ApiServiceModule instance, String url,
      RetrofitClient client) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStartApiService(url, client));
  }
}
