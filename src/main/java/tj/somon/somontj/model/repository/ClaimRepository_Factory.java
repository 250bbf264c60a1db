/*
 * Builds ClaimRepository objects around an ApiService obtained from a provider. The provider is
 * set only by create, so get relies on the factory having been made there.
 */
package tj.somon.somontj.model.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;

public final class ClaimRepository_Factory implements Factory<ClaimRepository> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public ClaimRepository get() {
    // Resolves the service on each call and returns a new repository every time.
    return newInstance(apiServiceProvider.get());
  }

  public static Factory<ClaimRepository> create(Provider<ApiService> apiServiceProvider) {
    ClaimRepository_Factory factory = new ClaimRepository_Factory();

    factory.apiServiceProvider = apiServiceProvider;

    return factory;
  }

  public static ClaimRepository newInstance(ApiService apiService) {
    return new ClaimRepository(apiService);
  }
}
