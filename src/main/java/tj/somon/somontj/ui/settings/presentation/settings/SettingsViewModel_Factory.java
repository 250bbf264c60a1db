/*
 * Stores providers for the four injected dependencies: settings interactor, settings repository,
 * profile interactor and preference manager. On get it takes one value from each, adds the
 * caller's theme code, and passes all five to the view model's constructor in that order. create
 * wraps providers into a factory; newInstance skips the providers entirely.
 */
package tj.somon.somontj.ui.settings.presentation.settings;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.system.PrefManager;

/**
 * Builds SettingsViewModel with its dependencies from the providers and the values given at call time; a new
 * view model on each call.
 */
public final class SettingsViewModel_Factory {
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<PrefManager> prefManagerProvider;

  /**
   * The providers are only stored here; none is called before get, so building the factory builds
   * no dependency.
   */
  public SettingsViewModel_Factory(Provider<SettingsInteractor> settingsInteractorProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<PrefManager> prefManagerProvider) {
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  /**
   * currentThemeCode is the only value not taken from a provider. It comes from the caller, for
   * example through SettingsViewModel_Factory_Impl.create, and goes last to the constructor.
   */
  public SettingsViewModel get(int currentThemeCode) {
    return newInstance(settingsInteractorProvider.get(), settingsRepositoryProvider.get(), profileInteractorProvider.get(), prefManagerProvider.get(), currentThemeCode);
  }

  public static SettingsViewModel_Factory create(Provider<SettingsInteractor> settingsInteractorProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<PrefManager> prefManagerProvider) {
    return new SettingsViewModel_Factory(settingsInteractorProvider, settingsRepositoryProvider, profileInteractorProvider, prefManagerProvider);
  }

  /**
   * For callers that already hold all four dependencies; no provider is read.
   */
  public static SettingsViewModel newInstance(SettingsInteractor settingsInteractor, SettingsRepository settingsRepository, ProfileInteractor profileInteractor, PrefManager prefManager, int currentThemeCode) {
    return new SettingsViewModel(settingsInteractor, settingsRepository, profileInteractor, prefManager, currentThemeCode);
  }
}
