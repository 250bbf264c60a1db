/*
 * Dagger Factory that builds RemoteLiteAdsRepositoryImpl from an ApiService provider. create()
 * wraps the provider, and newInstance() lets callers construct a repository directly from a
 * service they already have.
 */
package tj.somon.somontj.domain.advert.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;

public final class RemoteLiteAdsRepositoryImpl_Factory implements Factory<RemoteLiteAdsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public RemoteLiteAdsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteLiteAdsRepositoryImpl get() {
    // Each call asks the provider for a service and constructs a new repository; this class keeps
    // no instance between calls.
    return newInstance(apiServiceProvider.get());
  }

  public static RemoteLiteAdsRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RemoteLiteAdsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static RemoteLiteAdsRepositoryImpl newInstance(ApiService apiService) {
    return new RemoteLiteAdsRepositoryImpl(apiService);
  }
}
