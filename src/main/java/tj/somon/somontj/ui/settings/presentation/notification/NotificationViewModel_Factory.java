package tj.somon.somontj.ui.settings.presentation.notification;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;

/**
 * Builds NotificationViewModel with its dependencies from the providers and the values given at call time; a new
 * view model on each call.
 */
public final class NotificationViewModel_Factory {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NotificationViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public NotificationViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NotificationViewModel_Factory(settingsRepositoryProvider);
  }

  public static NotificationViewModel newInstance(SettingsRepository settingsRepository) {
    return new NotificationViewModel(settingsRepository);
  }
}
