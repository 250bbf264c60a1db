/*
 * Provides a CloudinaryApiService by passing a URL String and a RetrofitClient, both taken from
 * providers, to ApiServiceModule.provideCloudinaryApiService. Several factories in this package
 * supply a plain String, so the URL used here is whichever String provider was passed to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.CloudinaryApiService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvideCloudinaryApiServiceFactory implements Factory<CloudinaryApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideCloudinaryApiServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CloudinaryApiService get() {
    // The URL is resolved before the client, and the module is asked again on every call, so this
    // class caches no service.
    return provideCloudinaryApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideCloudinaryApiServiceFactory create(
      ApiServiceModule module, Provider<String> urlProvider,
      Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideCloudinaryApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static CloudinaryApiService provideCloudinaryApiService(ApiServiceModule instance,
      String url, RetrofitClient client) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudinaryApiService(url, client));
  }
}
