/*
 * Supplies CategoryRepository instances for Dagger: the constructor keeps two providers, and each
 * get() pulls a SchedulersProvider and a CategoryDao from them and passes both to newInstance,
 * which calls the repository constructor.
 */
package tj.somon.somontj.model.repository.categories;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public CategoryRepository_Factory(Provider<SchedulersProvider> schedulersProvider, Provider<CategoryDao> categoryDaoProvider) {
    this.schedulersProvider = schedulersProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRepository get() {
    // Both providers are asked on every call and a new repository is built each time, so any
    // sharing of the results is decided by the providers, not here.
    return newInstance(schedulersProvider.get(), categoryDaoProvider.get());
  }

  public static CategoryRepository_Factory create(Provider<SchedulersProvider> schedulersProvider, Provider<CategoryDao> categoryDaoProvider) {
    return new CategoryRepository_Factory(schedulersProvider, categoryDaoProvider);
  }

  public static CategoryRepository newInstance(SchedulersProvider schedulers, CategoryDao categoryDao) {
    return new CategoryRepository(schedulers, categoryDao);
  }
}
