/*
 * Builds CategoryInteractorImpl objects for Dagger from five providers: remote and local category
 * repositories, resources, preferences and schedulers. The constructor or create stores the
 * providers as final fields. Each get call then pulls one value from every provider and hands them
 * to newInstance, which calls the CategoryInteractorImpl constructor. Nothing is cached here, so
 * whether repeated get calls share dependencies depends only on what the providers return.
 */
package tj.somon.somontj.model.interactor.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.categories.CategoryRepository;
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class CategoryInteractorImpl_Factory implements Factory<CategoryInteractorImpl> {
  /**
   * Providers are held instead of values, so no dependency is resolved until get is called.
   */
  private final Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public CategoryInteractorImpl_Factory(
      Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.remoteCategoryRepositoryProvider = remoteCategoryRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CategoryInteractorImpl get() {
    // Each call reads all five providers again and builds a fresh CategoryInteractorImpl. The
    // argument order must match newInstance, which mirrors the constructor's parameter order.
    return newInstance(
        remoteCategoryRepositoryProvider.get(),
        categoryRepositoryProvider.get(),
        resourceManagerProvider.get(),
        prefManagerProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Does the same as the constructor and adds no checks. A null provider is stored as given and
   * fails only when get dereferences it.
   */
  public static CategoryInteractorImpl_Factory create(
      Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new CategoryInteractorImpl_Factory(
        remoteCategoryRepositoryProvider,
        categoryRepositoryProvider,
        resourceManagerProvider,
        prefManagerProvider,
        schedulersProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the interactor directly, without
   * going through the providers.
   */
  public static CategoryInteractorImpl newInstance(
      RemoteCategoryRepository remoteCategoryRepository,
      CategoryRepository categoryRepository,
      ResourceManager resourceManager,
      PrefManager prefManager,
      SchedulersProvider schedulers) {
    return new CategoryInteractorImpl(
        remoteCategoryRepository,
        categoryRepository,
        resourceManager,
        prefManager,
        schedulers);
  }
}
