/*
 * Toothpick factory that builds a SettingRepository from the SchedulersProvider and ApiService
 * bound in the scope the request arrives on; createInstance resolves both from the scope
 * getTargetScope returns, which is the incoming one.
 */
package tj.somon.somontj.model.repository.setting;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingRepository__Factory implements Factory<SettingRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public SettingRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.retrofit.ApiService apiService = targetScope.getInstance(tj.somon.somontj.retrofit.ApiService.class);
    return new SettingRepository(schedulersProvider, apiService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the next method, so the factory declares neither a singleton nor a scope.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
