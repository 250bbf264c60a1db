package tj.somon.somontj.ui.settings.presentation.deleteaccount;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;

/**
 * Builds VerifyDeleteCodeViewModel with its dependencies from the providers and the values given at call time; a new
 * view model on each call.
 */
public final class VerifyDeleteCodeViewModel_Factory {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public VerifyDeleteCodeViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public VerifyDeleteCodeViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static VerifyDeleteCodeViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider) {
    return new VerifyDeleteCodeViewModel_Factory(settingsRepositoryProvider);
  }

  public static VerifyDeleteCodeViewModel newInstance(SettingsRepository settingsRepository) {
    return new VerifyDeleteCodeViewModel(settingsRepository);
  }
}
