/*
 * Builds a CategoryFlowLauncher around the router taken from the stored provider on each get.
 * newInstance accepts a router directly, and the factory itself is made through its public
 * constructor.
 */
package tj.somon.somontj.presentation.categoies;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class CategoryFlowLauncher_Factory implements Factory<CategoryFlowLauncher> {
  private Provider<Router> routerProvider;

  public CategoryFlowLauncher_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public CategoryFlowLauncher get() {
    return newInstance(routerProvider.get());
  }

  public static CategoryFlowLauncher newInstance(Router router) {
    return new CategoryFlowLauncher(router);
  }
}
