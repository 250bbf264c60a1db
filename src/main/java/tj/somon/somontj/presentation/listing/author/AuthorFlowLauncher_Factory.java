/*
 * Supplies an AuthorFlowLauncher built around a Router taken from the provider. Each get call
 * fetches the router and constructs a new launcher, and newInstance does the same from a router
 * passed in directly.
 */
package tj.somon.somontj.presentation.listing.author;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class AuthorFlowLauncher_Factory implements Factory<AuthorFlowLauncher> {
  private Provider<Router> routerProvider;

  public AuthorFlowLauncher_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public AuthorFlowLauncher get() {
    return newInstance(routerProvider.get());
  }

  public static AuthorFlowLauncher newInstance(Router router) {
    return new AuthorFlowLauncher(router);
  }
}
