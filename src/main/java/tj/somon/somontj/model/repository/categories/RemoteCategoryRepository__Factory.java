/*
 * Creates a RemoteCategoryRepository from the API service and schedulers found in the requesting
 * scope. The factory reports no scope or singleton annotation, so it caches nothing itself.
 */
package tj.somon.somontj.model.repository.categories;

import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteCategoryRepository__Factory implements Factory<RemoteCategoryRepository> {
  @Override
  public RemoteCategoryRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApiService apiService = targetScope.getInstance(ApiService.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The API service is the first constructor argument and schedulers are second, in the same
    // order they are fetched.
    return new RemoteCategoryRepository(apiService, schedulersProvider);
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
