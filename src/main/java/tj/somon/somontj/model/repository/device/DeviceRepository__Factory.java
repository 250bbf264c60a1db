/*
 * Builds a DeviceRepository for Toothpick from the Context, ApiService and PrefManager bound in
 * the requesting scope. Nothing here keeps the result, so each createInstance call makes a new
 * repository.
 */
package tj.somon.somontj.model.repository.device;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceRepository__Factory implements Factory<DeviceRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public DeviceRepository createInstance(Scope scope) {
    // All three lookups use this one scope, and the arguments must stay in the constructor's
    // parameter order.
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    tj.somon.somontj.retrofit.ApiService apiService = targetScope.getInstance(tj.somon.somontj.retrofit.ApiService.class);
    tj.somon.somontj.model.system.PrefManager prefManager = targetScope.getInstance(tj.somon.somontj.model.system.PrefManager.class);
    return new DeviceRepository(context, apiService, prefManager);
  }

  /**
   * Returns its argument unchanged, so dependencies come from whichever scope made the request; no
   * parent or child scope is chosen here.
   */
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
