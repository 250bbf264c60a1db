/*
 * Fills the categoryInteractor field of a CategoriesWorker for Dagger: create wraps a provider,
 * injectMembers takes one interactor from it per call, and the static injectCategoryInteractor
 * does the assignment, so code that already holds an interactor can set it directly.
 */
package tj.somon.somontj.workers;

import dagger.MembersInjector;
import javax.inject.Provider;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;

public final class CategoriesWorker_MembersInjector implements MembersInjector<CategoriesWorker> {
  private final Provider<CategoryInteractor> categoryInteractorProvider;

  public CategoriesWorker_MembersInjector(Provider<CategoryInteractor> categoryInteractorProvider) {
    this.categoryInteractorProvider = categoryInteractorProvider;
  }

  public static MembersInjector<CategoriesWorker> create(Provider<CategoryInteractor> categoryInteractorProvider) {
    return new CategoriesWorker_MembersInjector(categoryInteractorProvider);
  }

  @Override
  public void injectMembers(CategoriesWorker instance) {
    // Calls get() once for each injected worker, so whether workers share one interactor depends
    // on the provider's scope.
    injectCategoryInteractor(instance, categoryInteractorProvider.get());
  }

  public static void injectCategoryInteractor(CategoriesWorker instance, CategoryInteractor categoryInteractor) {
    instance.categoryInteractor = categoryInteractor;
  }
}
