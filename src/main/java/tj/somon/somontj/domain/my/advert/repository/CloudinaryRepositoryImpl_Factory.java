/*
 * Dagger factory for CloudinaryRepositoryImpl: it holds the provider of the CloudinaryApiService
 * and, on each get, builds a new repository around the service that provider returns at that
 * moment.
 */
package tj.somon.somontj.domain.my.advert.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.retrofit.CloudinaryApiService;

public final class CloudinaryRepositoryImpl_Factory implements Factory<CloudinaryRepositoryImpl> {
  private final Provider<CloudinaryApiService> apiServiceProvider;

  public CloudinaryRepositoryImpl_Factory(Provider<CloudinaryApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CloudinaryRepositoryImpl get() {
    // A new repository per call; whether the service is shared depends on its provider.
    return newInstance(apiServiceProvider.get());
  }

  public static CloudinaryRepositoryImpl_Factory create(Provider<CloudinaryApiService> apiServiceProvider) {
    return new CloudinaryRepositoryImpl_Factory(apiServiceProvider);
  }

  public static CloudinaryRepositoryImpl newInstance(CloudinaryApiService apiService) {
    return new CloudinaryRepositoryImpl(apiService);
  }
}
