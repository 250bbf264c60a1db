/*
 * Gives Toothpick a way to construct SettingsInteractor, taking a SettingsRepository and a
 * SchedulersProvider from the requesting scope. Whatever SettingsRepository is bound in that scope
 * decides which implementation the interactor works with. No scope or singleton annotation is
 * reported, so every request yields a new interactor.
 */
package tj.somon.somontj.domain.settings.interactor;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class SettingsInteractor__Factory implements Factory<SettingsInteractor> {
  @Override public SettingsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new SettingsInteractor(settingsRepository, schedulersProvider);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
