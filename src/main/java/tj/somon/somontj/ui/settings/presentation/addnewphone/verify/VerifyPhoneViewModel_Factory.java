package tj.somon.somontj.ui.settings.presentation.addnewphone.verify;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;

/**
 * Builds VerifyPhoneViewModel with its dependencies from the providers and the values given at call time; a new
 * view model on each call.
 */
public final class VerifyPhoneViewModel_Factory {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public VerifyPhoneViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public VerifyPhoneViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static VerifyPhoneViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider) {
    return new VerifyPhoneViewModel_Factory(settingsRepositoryProvider);
  }

  public static VerifyPhoneViewModel newInstance(SettingsRepository settingsRepository) {
    return new VerifyPhoneViewModel(settingsRepository);
  }
}
