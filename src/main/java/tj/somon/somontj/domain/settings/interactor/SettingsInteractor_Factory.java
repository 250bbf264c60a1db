/*
 * Builds SettingsInteractor instances for the Dagger object graph. The two providers are stored at
 * construction and only asked for values when get() runs. Each get() then resolves a repository
 * and a schedulers provider and passes them, in that order, to the constructor through
 * newInstance.
 */
package tj.somon.somontj.domain.settings.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
  private final Provider<SettingsRepository> remoteRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public SettingsInteractor_Factory(Provider<SettingsRepository> remoteRepositoryProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Every call constructs a new interactor, and nothing here caches the result.
    return newInstance(remoteRepositoryProvider.get(), schedulersProvider.get());
  }

  public static SettingsInteractor_Factory create(Provider<SettingsRepository> remoteRepositoryProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new SettingsInteractor_Factory(remoteRepositoryProvider, schedulersProvider);
  }

  public static SettingsInteractor newInstance(SettingsRepository remoteRepository, SchedulersProvider schedulers) {
    return new SettingsInteractor(remoteRepository, schedulers);
  }
}
