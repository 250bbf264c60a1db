/*
 * Produces RemoteSettingsRepository objects for Toothpick from an ApiService and an Android
 * Context found in the requesting scope. The Context must be resolvable in that scope, or the
 * repository cannot be built. Instances are not cached, because both annotation flags are false.
 */
package tj.somon.somontj.domain.settings.repository;

import android.content.Context;

import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class RemoteSettingsRepository__Factory implements Factory<RemoteSettingsRepository> {
  @Override public RemoteSettingsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApiService apiService = targetScope.getInstance(ApiService.class);
    Context context = targetScope.getInstance(Context.class);
    return new RemoteSettingsRepository(apiService, context);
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
