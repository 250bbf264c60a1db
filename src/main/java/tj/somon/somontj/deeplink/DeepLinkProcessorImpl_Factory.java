/*
 * Builds DeepLinkProcessorImpl objects for Dagger from four providers: a Cicerone Router, a
 * SchedulersProvider, a CommonRepository and a RemoteCategoryRepository. The static create method
 * wraps the providers in a factory. On each call, get pulls one value from each provider and hands
 * them to newInstance, which calls the constructor directly. Nothing is cached in this class, so
 * every get call yields a new processor.
 */
package tj.somon.somontj.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class DeepLinkProcessorImpl_Factory implements Factory<DeepLinkProcessorImpl> {
  /**
   * The providers are kept unresolved, so no dependency is fetched until get runs.
   */
  private Provider<Router> routerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider;

  public DeepLinkProcessorImpl_Factory(
      Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.remoteCategoryRepositoryProvider = remoteCategoryRepositoryProvider;
  }

  public static DeepLinkProcessorImpl_Factory create(
      Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<RemoteCategoryRepository> remoteCategoryRepositoryProvider) {
    return new DeepLinkProcessorImpl_Factory(
        routerProvider, schedulersProvider, commonRepositoryProvider, remoteCategoryRepositoryProvider);
  }

  @Override
  public DeepLinkProcessorImpl get() {
    // The providers are resolved in constructor order, router first and category repository last,
    // each time get runs.
    return newInstance(
        routerProvider.get(),
        schedulersProvider.get(),
        commonRepositoryProvider.get(),
        remoteCategoryRepositoryProvider.get());
  }

  /**
   * Lets a caller that already holds resolved values build a processor without creating a factory.
   */
  public static DeepLinkProcessorImpl newInstance(
      Router router,
      SchedulersProvider schedulers,
      CommonRepository commonRepository,
      RemoteCategoryRepository remoteCategoryRepository) {
    return new DeepLinkProcessorImpl(router, schedulers, commonRepository, remoteCategoryRepository);
  }
}
