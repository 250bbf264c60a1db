package tj.somon.somontj.ui.login;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;

/**
 * Static setters that fill LogInActivity's injected fields, one field each.
 */
public final class LogInActivity_MembersInjector {
  public static void injectSettingsInteractor(LogInActivity instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }
}
