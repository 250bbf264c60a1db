/*
 * Keeps providers for the two injected dependencies and asks each for a value at every get. It
 * passes those values, with the caller's language, to the view model's constructor. create builds
 * the factory from providers; newInstance builds a view model straight from ready dependencies.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.system.PrefManager;

/**
 * Builds SelectLanguageViewModel with its dependencies from the providers and the values given at call time; a new
 * view model on each call.
 */
public final class SelectLanguageViewModel_Factory {
  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  public SelectLanguageViewModel_Factory(Provider<PrefManager> prefManagerProvider, Provider<SettingsInteractor> settingsInteractorProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  /**
   * The providers are read on every call, not once. Whatever each provider yields, a shared
   * instance or a fresh one, decides whether successive view models share that dependency.
   */
  public SelectLanguageViewModel get(String language) {
    return newInstance(prefManagerProvider.get(), settingsInteractorProvider.get(), language);
  }

  public static SelectLanguageViewModel_Factory create(Provider<PrefManager> prefManagerProvider, Provider<SettingsInteractor> settingsInteractorProvider) {
    return new SelectLanguageViewModel_Factory(prefManagerProvider, settingsInteractorProvider);
  }

  public static SelectLanguageViewModel newInstance(PrefManager prefManager, SettingsInteractor settingsInteractor, String language) {
    return new SelectLanguageViewModel(prefManager, settingsInteractor, language);
  }
}
