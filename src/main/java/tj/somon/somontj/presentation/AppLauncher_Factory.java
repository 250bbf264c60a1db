/*
 * Supplies AppLauncher instances by pulling a router, a system message notifier, a resource
 * manager and a preference manager from their providers, then passing them to the constructor in
 * that order. The four provider fields are set only in the constructor. newInstance builds a
 * launcher from values already in hand. The class has no static create, so it is built through its
 * public constructor.
 */
package tj.somon.somontj.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;

public final class AppLauncher_Factory implements Factory<AppLauncher> {
  private Provider<Router> routerProvider;

  private Provider<SystemMessageNotifier> systemMessageNotifierProvider;

  private Provider<ResourceManager> resourceManagerProvider;

  private Provider<PrefManager> prefManagerProvider;

  public AppLauncher_Factory(Provider<Router> routerProvider,
      Provider<SystemMessageNotifier> systemMessageNotifierProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.routerProvider = routerProvider;
    this.systemMessageNotifierProvider = systemMessageNotifierProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  /**
   * Asks each provider once per call, in the order of the constructor's arguments.
   */
  @Override
  public AppLauncher get() {
    return newInstance(routerProvider.get(), systemMessageNotifierProvider.get(), resourceManagerProvider.get(), prefManagerProvider.get());
  }

  public static AppLauncher newInstance(Router router,
      SystemMessageNotifier systemMessageNotifier, ResourceManager resourceManager,
      PrefManager prefManager) {
    return new AppLauncher(router, systemMessageNotifier, resourceManager, prefManager);
  }
}
