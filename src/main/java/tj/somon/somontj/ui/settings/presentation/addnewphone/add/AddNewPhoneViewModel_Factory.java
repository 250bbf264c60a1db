package tj.somon.somontj.ui.settings.presentation.addnewphone.add;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;

/**
 * Builds AddNewPhoneViewModel with its dependencies from the providers and the values given at call time; a new
 * view model on each call.
 */
public final class AddNewPhoneViewModel_Factory {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AddNewPhoneViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public AddNewPhoneViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static AddNewPhoneViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AddNewPhoneViewModel_Factory(settingsRepositoryProvider);
  }

  public static AddNewPhoneViewModel newInstance(SettingsRepository settingsRepository) {
    return new AddNewPhoneViewModel(settingsRepository);
  }
}
