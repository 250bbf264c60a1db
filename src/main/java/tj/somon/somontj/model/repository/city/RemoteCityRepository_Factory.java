/*
 * Builds RemoteCityRepository for Dagger. get takes the current ApiService from its provider and
 * passes it to newInstance, so every call gives a new repository. create wraps a provider, and
 * newInstance serves callers that already hold the service.
 */
package tj.somon.somontj.model.repository.city;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.retrofit.ApiService;

public final class RemoteCityRepository_Factory implements Factory<RemoteCityRepository> {
  private final Provider<ApiService> apiProvider;

  public RemoteCityRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteCityRepository get() {
    return newInstance(apiProvider.get());
  }

  public static RemoteCityRepository_Factory create(Provider<ApiService> apiProvider) {
    return new RemoteCityRepository_Factory(apiProvider);
  }

  public static RemoteCityRepository newInstance(ApiService api) {
    return new RemoteCityRepository(api);
  }
}
