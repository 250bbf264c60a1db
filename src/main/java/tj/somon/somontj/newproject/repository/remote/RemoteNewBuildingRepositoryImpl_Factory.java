/*
 * Builds the remote repository from a single API service. get pulls the service from its provider
 * each time and passes it to newInstance, which calls the constructor. create only stores the
 * provider, so no service is requested until get runs.
 */
package tj.somon.somontj.newproject.repository.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.newproject.network.api.StaticVersionApiService;

public final class RemoteNewBuildingRepositoryImpl_Factory implements Factory<RemoteNewBuildingRepositoryImpl> {
  private final Provider<StaticVersionApiService> apiServiceProvider;

  public RemoteNewBuildingRepositoryImpl_Factory(
      Provider<StaticVersionApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteNewBuildingRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RemoteNewBuildingRepositoryImpl_Factory create(
      Provider<StaticVersionApiService> apiServiceProvider) {
    return new RemoteNewBuildingRepositoryImpl_Factory(apiServiceProvider);
  }

  public static RemoteNewBuildingRepositoryImpl newInstance(StaticVersionApiService apiService) {
    return new RemoteNewBuildingRepositoryImpl(apiService);
  }
}
