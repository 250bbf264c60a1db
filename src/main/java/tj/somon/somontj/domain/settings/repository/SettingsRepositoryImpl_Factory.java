/*
 * Supplies SettingsRepositoryImpl to Dagger. The constructor stores providers for the preference
 * manager, the remote settings repository and the schedulers. get() asks each of them once, in
 * that order, and hands the three values to newInstance. create is a static form of the
 * constructor, and newInstance lets a caller build the repository from values it already holds.
 */
package tj.somon.somontj.domain.settings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.domain.settings.repository.remote.RemoteSettingsRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<RemoteSettingsRepository> remoteSettingsRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public SettingsRepositoryImpl_Factory(Provider<PrefManager> prefManagerProvider, Provider<RemoteSettingsRepository> remoteSettingsRepositoryProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.remoteSettingsRepositoryProvider = remoteSettingsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // A new repository is made on every call; whether the dependencies passed in are shared
    // between calls depends on what each provider returns.
    return newInstance(prefManagerProvider.get(), remoteSettingsRepositoryProvider.get(), schedulersProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(Provider<PrefManager> prefManagerProvider, Provider<RemoteSettingsRepository> remoteSettingsRepositoryProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new SettingsRepositoryImpl_Factory(prefManagerProvider, remoteSettingsRepositoryProvider, schedulersProvider);
  }

  public static SettingsRepositoryImpl newInstance(PrefManager prefManager, RemoteSettingsRepository remoteSettingsRepository, SchedulersProvider schedulers) {
    return new SettingsRepositoryImpl(prefManager, remoteSettingsRepository, schedulers);
  }
}
