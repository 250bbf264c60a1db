/*
 * Supplies the repository implementation to Dagger. It takes a remote repository and a schedulers
 * provider from their providers and passes them to the constructor in that order. get queries both
 * providers each time it runs, and newInstance lets callers build a repository directly from
 * values they already have, without providers.
 */
package tj.somon.somontj.newproject.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.newproject.repository.remote.RemoteNewBuildingRepository;

public final class NewBuildingRepositoryImpl_Factory implements Factory<NewBuildingRepositoryImpl> {
  private final Provider<RemoteNewBuildingRepository> remoteRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public NewBuildingRepositoryImpl_Factory(
      Provider<RemoteNewBuildingRepository> remoteRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Each call constructs a new NewBuildingRepositoryImpl, because this factory caches nothing
   * between calls.
   */
  @Override
  public NewBuildingRepositoryImpl get() {
    return newInstance(remoteRepositoryProvider.get(), schedulersProvider.get());
  }

  public static NewBuildingRepositoryImpl_Factory create(
      Provider<RemoteNewBuildingRepository> remoteRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new NewBuildingRepositoryImpl_Factory(remoteRepositoryProvider, schedulersProvider);
  }

  public static NewBuildingRepositoryImpl newInstance(
      RemoteNewBuildingRepository remoteRepository, SchedulersProvider schedulers) {
    return new NewBuildingRepositoryImpl(remoteRepository, schedulers);
  }
}
