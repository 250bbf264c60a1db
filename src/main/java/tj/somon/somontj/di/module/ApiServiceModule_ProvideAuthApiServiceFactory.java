/*
 * Provides an AuthApiService by passing a URL String and a RetrofitClient, both taken from
 * providers, to ApiServiceModule.provideAuthApiService. Several factories in this package supply a
 * plain String, so which URL is used depends on the provider given to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.AuthApiService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvideAuthApiServiceFactory implements Factory<AuthApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideAuthApiServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AuthApiService get() {
    // The URL is resolved before the client, and each call goes back to the module; this class
    // keeps no service.
    return provideAuthApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideAuthApiServiceFactory create(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideAuthApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static AuthApiService provideAuthApiService(ApiServiceModule instance, String url,
      RetrofitClient client) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApiService(url, client));
  }
}
