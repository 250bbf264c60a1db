/*
 * Supplies RemoteFavoriteRepositoryImpl instances to Dagger from an ApiService provider: create or
 * the constructor keeps the provider, and get resolves it on every call and passes the result to
 * newInstance, which builds a new repository each time.
 */
package tj.somon.somontj.model.repository.favorite.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;

public final class RemoteFavoriteRepositoryImpl_Factory
    implements Factory<RemoteFavoriteRepositoryImpl> {
  private Provider<ApiService> apiProvider;

  public RemoteFavoriteRepositoryImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static RemoteFavoriteRepositoryImpl_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteFavoriteRepositoryImpl_Factory(apiProvider);
  }

  @Override
  public RemoteFavoriteRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static RemoteFavoriteRepositoryImpl newInstance(ApiService api) {
    return new RemoteFavoriteRepositoryImpl(api);
  }
}
