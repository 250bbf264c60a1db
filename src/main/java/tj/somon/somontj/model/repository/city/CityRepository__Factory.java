/*
 * Resolves the API service and schedulers from the scope passed in and builds a new CityRepository
 * on every call. The target scope is the caller's scope, unchanged.
 */
package tj.somon.somontj.model.repository.city;

import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

public final class CityRepository__Factory implements Factory<CityRepository> {
  @Override
  public CityRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApiService apiService = targetScope.getInstance(ApiService.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The API service goes first and the schedulers second, the same order
    // RemoteCategoryRepository__Factory uses.
    return new CityRepository(apiService, schedulersProvider);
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
