/*
 * Dagger factory for SearchRepository, built from the held NetworkModule and an ApiService
 * provider. Each get resolves a fresh ApiService from the provider and passes it to
 * provideSearchRepository. The module's result is returned only if non-null; otherwise the null
 * check throws. The static methods allow creating or invoking the factory without an instance.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.domain.favorites.searches.SearchRepository;
import tj.somon.somontj.retrofit.ApiService;

public final class NetworkModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private  NetworkModule module;

  private Provider<ApiService> aApiServiceProvider;

  public NetworkModule_ProvideSearchRepositoryFactory(
      NetworkModule module, Provider<ApiService> aApiServiceProvider) {
    this.module = module;
    this.aApiServiceProvider = aApiServiceProvider;
  }

  public static NetworkModule_ProvideSearchRepositoryFactory create(
      NetworkModule module, Provider<ApiService> aApiServiceProvider) {
    return new NetworkModule_ProvideSearchRepositoryFactory(module, aApiServiceProvider);
  }

  @Override
  public SearchRepository get() {
    return provideInstance(module, aApiServiceProvider);
  }

  public static SearchRepository provideInstance( NetworkModule module, Provider<ApiService> aApiServiceProvider) {
    // Provider lookup happens per call, so each request may receive whatever ApiService the
    // provider yields at that moment.
    return proxyProvideSearchRepository(module, aApiServiceProvider.get());
  }

  public static SearchRepository proxyProvideSearchRepository( NetworkModule instance, ApiService aApiService) {
    return Preconditions.checkNotNull(
        instance.provideSearchRepository( aApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
