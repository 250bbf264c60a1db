/*
 * Dagger MembersInjector that sets DebugFragment's router, prefManager and schedulers fields from
 * their providers. injectMembers fills all three in that order; the static inject methods set one
 * field each.
 */
package tj.somon.somontj.ui.launch;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public DebugFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<PrefManager> prefManagerProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.routerProvider = routerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<DebugFragment> create(Provider<Router> routerProvider,
      Provider<PrefManager> prefManagerProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new DebugFragment_MembersInjector(routerProvider, prefManagerProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // Each provider is asked anew per injection, so scoping depends on how the provider was bound.
    injectRouter(instance, routerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Assigns the field directly, so DebugFragment's fields must stay non-private and keep these
   * names.
   */
  public static void injectRouter(DebugFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPrefManager(DebugFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectSchedulers(DebugFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
