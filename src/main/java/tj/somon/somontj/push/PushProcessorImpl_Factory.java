/*
 * Dagger factory that builds a PushProcessorImpl from five providers: Router, SchedulersProvider,
 * PrefManager, SearchRepository and CommonRepository. create is a static shortcut to the
 * constructor. get resolves every provider at call time and hands the values to newInstance, which
 * calls the PushProcessorImpl constructor with the same order. Each get call yields a new
 * processor; the factory itself holds no instance.
 */
package tj.somon.somontj.push;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.favorites.searches.SearchRepository;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class PushProcessorImpl_Factory implements Factory<PushProcessorImpl> {
  private Provider<Router> routerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<PrefManager> prefManagerProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  public PushProcessorImpl_Factory(Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider, Provider<PrefManager> prefManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Does exactly what the constructor does, so callers can obtain a factory without new; it
   * neither checks nor caches the providers.
   */
  public static PushProcessorImpl_Factory create(Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider, Provider<PrefManager> prefManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new PushProcessorImpl_Factory(routerProvider, schedulersProvider, prefManagerProvider, searchRepositoryProvider, commonRepositoryProvider);
  }

  @Override
  public PushProcessorImpl get() {
    // Providers are asked in constructor order, router first, so any work a provider does in its
    // own get runs in that order.
    return newInstance(routerProvider.get(), schedulersProvider.get(), prefManagerProvider.get(), searchRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static PushProcessorImpl newInstance(Router router, SchedulersProvider schedulers,
      PrefManager prefManager, SearchRepository searchRepository,
      CommonRepository commonRepository) {
    return new PushProcessorImpl(router, schedulers, prefManager, searchRepository, commonRepository);
  }
}
