/*
 * Dagger MembersInjector that fills FlowFragment's navigatorHolder field from a provider when the
 * fragment is injected.
 */
package tj.somon.somontj.ui.global;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class FlowFragment_MembersInjector implements MembersInjector<FlowFragment> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public FlowFragment_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<FlowFragment> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new FlowFragment_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(FlowFragment instance) {
    // The provider is asked anew on each injection.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectNavigatorHolder(FlowFragment instance, NavigatorHolder navigatorHolder) {
    // Writes the field directly, so it must stay non-private with this name.
    instance.navigatorHolder = navigatorHolder;
  }
}
