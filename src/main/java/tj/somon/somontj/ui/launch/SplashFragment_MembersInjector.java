/*
 * Dagger MembersInjector that sets SplashFragment's router, deviceInteractor and prefManager
 * fields from their providers. injectMembers fills all three in that order; the static inject
 * methods set one field each.
 */
package tj.somon.somontj.ui.launch;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.PrefManager;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public SplashFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.routerProvider = routerProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<Router> routerProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new SplashFragment_MembersInjector(routerProvider, deviceInteractorProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Each provider is asked anew per injection, so scoping depends on how the provider was bound.
    injectRouter(instance, routerProvider.get());
    injectDeviceInteractor(instance, deviceInteractorProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Assigns the field directly, so SplashFragment's fields must stay non-private and keep these
   * names.
   */
  public static void injectRouter(SplashFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectDeviceInteractor(SplashFragment instance,
      DeviceInteractor deviceInteractor) {
    instance.deviceInteractor = deviceInteractor;
  }

  public static void injectPrefManager(SplashFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
