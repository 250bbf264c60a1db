/*
 * Provides a StaticVersionApiService by passing a URL String and a RetrofitClient, both taken from
 * providers, to ApiServiceModule.provideStaticVersionApiService. Several factories in this package
 * supply a plain String, so the URL used here is whichever String provider was passed to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.newproject.network.api.StaticVersionApiService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvideStaticVersionApiServiceFactory implements Factory<StaticVersionApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideStaticVersionApiServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StaticVersionApiService get() {
    // The URL is resolved before the client, and each call goes back to the module, so this class
    // keeps no service between calls.
    return provideStaticVersionApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideStaticVersionApiServiceFactory create(
      ApiServiceModule module, Provider<String> urlProvider,
      Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideStaticVersionApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static StaticVersionApiService provideStaticVersionApiService(ApiServiceModule instance,
      String url, RetrofitClient client) {
    // A null service from the module throws a NullPointerException here instead of reaching a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideStaticVersionApiService(url, client));
  }
}
