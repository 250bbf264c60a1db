/*
 * Supplies Toothpick with a MyAdsRepository wired to the SchedulersProvider and ApiService found
 * in the requesting scope; createInstance resolves both through getTargetScope, then passes them
 * to the constructor in that order.
 */
package tj.somon.somontj.model.repository.myads;

import toothpick.Factory;
import toothpick.Scope;

public final class MyAdsRepository__Factory implements Factory<MyAdsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public MyAdsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.retrofit.ApiService apiService = targetScope.getInstance(tj.somon.somontj.retrofit.ApiService.class);
    return new MyAdsRepository(schedulersProvider, apiService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the next both answer false, so no singleton or scope binding is declared and
   * each request builds a new repository.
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
