/*
 * Dagger factory for RemoteAdvertRepositoryImpl: it holds providers for the ApiService and the
 * LocalCityRepository and, on each get, asks both for a value and builds a new repository from
 * them. newInstance takes the two dependencies directly and passes them in the constructor's
 * order, API service first.
 */
package tj.somon.somontj.domain.my.advert.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.model.repository.city.LocalCityRepository;
import tj.somon.somontj.retrofit.ApiService;

public final class RemoteAdvertRepositoryImpl_Factory implements Factory<RemoteAdvertRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LocalCityRepository> cityRepositoryProvider;

  public RemoteAdvertRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider, Provider<LocalCityRepository> cityRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  @Override
  public RemoteAdvertRepositoryImpl get() {
    // Both providers are asked again on every call, so this factory never reuses a repository.
    return newInstance(apiServiceProvider.get(), cityRepositoryProvider.get());
  }

  public static RemoteAdvertRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider, Provider<LocalCityRepository> cityRepositoryProvider) {
    return new RemoteAdvertRepositoryImpl_Factory(apiServiceProvider, cityRepositoryProvider);
  }

  public static RemoteAdvertRepositoryImpl newInstance(ApiService apiService, LocalCityRepository cityRepository) {
    return new RemoteAdvertRepositoryImpl(apiService, cityRepository);
  }
}
