/*
 * Supplies AdRepositoryImpl to Dagger: get() delegates to the static provideInstance, which pulls
 * an ApiService from the provider and constructs a new repository on each call, keeping no cached
 * instance.
 */
package tj.somon.somontj.domain.advert.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;

public final class AdRepositoryImpl_Factory implements Factory<AdRepositoryImpl> {
  private Provider<ApiService> apiServiceProvider;

  public AdRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AdRepositoryImpl get() {
    return provideInstance(apiServiceProvider);
  }

  public static AdRepositoryImpl provideInstance(Provider<ApiService> apiServiceProvider) {
    return new AdRepositoryImpl(apiServiceProvider.get());
  }
}
