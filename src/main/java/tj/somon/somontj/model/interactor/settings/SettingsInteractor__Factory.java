/*
 * Toothpick factory that resolves schedulers and the settings repository from the requesting scope
 * and builds a new SettingsInteractor with them. The scope passed in is used as the target, and no
 * scope or singleton annotation is reported.
 */
package tj.somon.somontj.model.interactor.settings;

import tj.somon.somontj.model.repository.setting.SettingRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsInteractor__Factory implements Factory<SettingsInteractor> {
  @Override
  public SettingsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    SettingRepository settingRepository = targetScope.getInstance(SettingRepository.class);
    // The arguments are passed in the same order as the Dagger factory's provideInstance:
    // schedulers, then repository.
    return new SettingsInteractor(schedulersProvider, settingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
