/*
 * Dagger factory for SettingsInteractor that holds one provider for the schedulers and one for the
 * settings repository. get() delegates to the static provideInstance, which builds a new
 * interactor from the current provider values. The static create method is an alternative to
 * calling the constructor directly.
 */
package tj.somon.somontj.model.interactor.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.setting.SettingRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<SettingRepository> settingRepositoryProvider;

  public SettingsInteractor_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  /**
   * Each call produces a separate SettingsInteractor, because provideInstance constructs a new one
   * every time.
   */
  @Override
  public SettingsInteractor get() {
    return provideInstance(schedulersProvider, settingRepositoryProvider);
  }

  public static SettingsInteractor provideInstance(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    // The schedulers provider is queried before the repository provider. Both are asked again on
    // every call, so whether dependencies are shared depends entirely on the providers passed in.
    return new SettingsInteractor(schedulersProvider.get(), settingRepositoryProvider.get());
  }

  public static SettingsInteractor_Factory create(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    return new SettingsInteractor_Factory(schedulersProvider, settingRepositoryProvider);
  }
}
