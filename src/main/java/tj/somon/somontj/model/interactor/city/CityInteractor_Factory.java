/*
 * Builds CityInteractor objects for Dagger from providers of the local and remote city
 * repositories, preferences and schedulers. The providers are stored once. Every get call resolves
 * each of them and passes the four values to newInstance, which calls the CityInteractor
 * constructor in that same order.
 */
package tj.somon.somontj.model.interactor.city;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.city.LocalCityRepository;
import tj.somon.somontj.model.repository.city.RemoteCityRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class CityInteractor_Factory implements Factory<CityInteractor> {
  /**
   * The local repository provider comes first to match the first parameter of newInstance and of
   * the CityInteractor constructor.
   */
  private final Provider<LocalCityRepository> localRepositoryProvider;

  private final Provider<RemoteCityRepository> remoteRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public CityInteractor_Factory(
      Provider<LocalCityRepository> localRepositoryProvider,
      Provider<RemoteCityRepository> remoteRepositoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CityInteractor get() {
    // Each call resolves the providers again and returns a new CityInteractor; this factory keeps
    // no instance between calls.
    return newInstance(
        localRepositoryProvider.get(),
        remoteRepositoryProvider.get(),
        prefManagerProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Same as the constructor, with no null checks; a null provider only surfaces when get calls it.
   */
  public static CityInteractor_Factory create(
      Provider<LocalCityRepository> localRepositoryProvider,
      Provider<RemoteCityRepository> remoteRepositoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new CityInteractor_Factory(
        localRepositoryProvider,
        remoteRepositoryProvider,
        prefManagerProvider,
        schedulersProvider);
  }

  public static CityInteractor newInstance(
      LocalCityRepository localRepository,
      RemoteCityRepository remoteRepository,
      PrefManager prefManager,
      SchedulersProvider schedulers) {
    // Usable with dependencies that are already resolved, skipping the providers entirely.
    return new CityInteractor(localRepository, remoteRepository, prefManager, schedulers);
  }
}
