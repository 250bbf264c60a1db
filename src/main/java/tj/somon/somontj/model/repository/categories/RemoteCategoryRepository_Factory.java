/*
 * Supplies RemoteCategoryRepository instances for Dagger by pulling an ApiService and a
 * SchedulersProvider from the stored providers on each get() and handing them to newInstance.
 */
package tj.somon.somontj.model.repository.categories;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;

public final class RemoteCategoryRepository_Factory implements Factory<RemoteCategoryRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public RemoteCategoryRepository_Factory(Provider<ApiService> apiProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RemoteCategoryRepository get() {
    // Arguments follow the repository constructor's order, the API first and then the schedulers;
    // each get() builds a new repository.
    return newInstance(apiProvider.get(), schedulersProvider.get());
  }

  public static RemoteCategoryRepository_Factory create(Provider<ApiService> apiProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new RemoteCategoryRepository_Factory(apiProvider, schedulersProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a repository without going through
   * providers.
   */
  public static RemoteCategoryRepository newInstance(ApiService api, SchedulersProvider schedulers) {
    return new RemoteCategoryRepository(api, schedulers);
  }
}
