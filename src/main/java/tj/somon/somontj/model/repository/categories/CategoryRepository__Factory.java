/*
 * Builds a CategoryRepository from schedulers and a CategoryDao, both resolved in the scope it is
 * given. The requesting scope is also the target scope, and each call returns a new repository.
 */
package tj.somon.somontj.model.repository.categories;

import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryRepository__Factory implements Factory<CategoryRepository> {
  @Override
  public CategoryRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // CategoryDao is requested from the scope like the other dependencies, so a binding for it
    // must be reachable from the requesting scope.
    CategoryDao categoryDao = targetScope.getInstance(CategoryDao.class);
    return new CategoryRepository(schedulersProvider, categoryDao);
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
