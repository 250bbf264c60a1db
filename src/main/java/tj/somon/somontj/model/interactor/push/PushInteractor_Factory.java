/*
 * Creates PushInteractor objects for dependency injection from four providers: the navigation
 * Router, the SchedulersProvider, the SearchRepository and the CommonRepository. get asks each
 * provider once and hands the four results to newInstance, which only calls the constructor. No
 * instance is cached, so every get returns a new interactor; any sharing comes from how the
 * providers are scoped.
 */
package tj.somon.somontj.model.interactor.push;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.favorites.searches.SearchRepository;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class PushInteractor_Factory implements Factory<PushInteractor> {
  private final Provider<Router> routerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public PushInteractor_Factory(Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public PushInteractor get() {
    // Providers are asked in constructor order. A provider that throws stops creation before the
    // interactor exists.
    return newInstance(routerProvider.get(), schedulersProvider.get(), searchRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static PushInteractor_Factory create(Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new PushInteractor_Factory(routerProvider, schedulersProvider, searchRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Static so that code holding ready dependencies can build an interactor without a factory;
   * arguments are passed through unchecked.
   */
  public static PushInteractor newInstance(Router router, SchedulersProvider schedulers,
      SearchRepository searchRepository, CommonRepository commonRepository) {
    return new PushInteractor(router, schedulers, searchRepository, commonRepository);
  }
}
