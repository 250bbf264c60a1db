package tj.somon.somontj.model.interactor.category;

import tj.somon.somontj.model.repository.categories.CategoryRepository;
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a CategoryInteractor from five dependencies resolved in the given scope. Each must be
 * bound there or in a parent scope.
 */
public final class CategoryInteractor__Factory implements Factory<CategoryInteractor> {
  @Override
  public CategoryInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RemoteCategoryRepository remoteCategoryRepository = targetScope.getInstance(RemoteCategoryRepository.class);
    CategoryRepository categoryRepository = targetScope.getInstance(CategoryRepository.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // Arguments follow the constructor's order: remote repository, local repository, resources,
    // preferences, schedulers.
    return new CategoryInteractorImpl(remoteCategoryRepository, categoryRepository, resourceManager, prefManager, schedulersProvider);
  }

  /**
   * Returns the caller's scope, so dependencies come from wherever injection was requested.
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
