/*
 * Supplies ProfileRepositoryImpl instances to Toothpick, resolving the three service interfaces it
 * needs (ApiService, AuthApiService and GlobalApiService) from the scope that made the request.
 * Each of them must be resolvable in that scope before the repository can be built. Both
 * annotation flags are false, so nothing is cached between requests.
 */
package tj.somon.somontj.domain.profile;

import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.AuthApiService;
import tj.somon.somontj.retrofit.GlobalApiService;

import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class ProfileRepositoryImpl__Factory implements Factory<ProfileRepositoryImpl> {
  @Override public ProfileRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApiService apiService = targetScope.getInstance(ApiService.class);
    AuthApiService authApiService = targetScope.getInstance(AuthApiService.class);
    GlobalApiService globalApiService = targetScope.getInstance(GlobalApiService.class);
    return new ProfileRepositoryImpl(apiService, authApiService, globalApiService);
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
