/*
 * A Dagger factory for AuthorPresenter. It holds providers for the router, the author data and the
 * listing identifier, and builds a new presenter from their current values on each get.
 */
package tj.somon.somontj.presentation.listing.author;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.ui.listing.AuthorData;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AuthorPresenter_Factory implements Factory<AuthorPresenter> {
  private final Provider<FlowRouter> flowRouterProvider;

  private final Provider<AuthorData> authorDataProvider;

  // The listing id comes from a plain String provider. The Toothpick factory for the same
  // presenter resolves it under the ListingIdentifier qualifier instead.
  private final Provider<String> listingIdentifierProvider;

  public AuthorPresenter_Factory(
      Provider<FlowRouter> flowRouterProvider,
      Provider<AuthorData> authorDataProvider,
      Provider<String> listingIdentifierProvider) {
    this.flowRouterProvider = flowRouterProvider;
    this.authorDataProvider = authorDataProvider;
    this.listingIdentifierProvider = listingIdentifierProvider;
  }

  @Override
  public AuthorPresenter get() {
    // This delegates to the static provideInstance, so both paths build presenters the same way.
    return provideInstance(flowRouterProvider, authorDataProvider, listingIdentifierProvider);
  }

  public static AuthorPresenter provideInstance(
      Provider<FlowRouter> flowRouterProvider,
      Provider<AuthorData> authorDataProvider,
      Provider<String> listingIdentifierProvider) {
    return new AuthorPresenter(
        flowRouterProvider.get(),
        authorDataProvider.get(),
        listingIdentifierProvider.get());
  }

  // The static entry point for wiring this factory. It only stores the providers and reads none of
  // them until get is called.
  public static AuthorPresenter_Factory create(
      Provider<FlowRouter> flowRouterProvider,
      Provider<AuthorData> authorDataProvider,
      Provider<String> listingIdentifierProvider) {
    return new AuthorPresenter_Factory(
        flowRouterProvider, authorDataProvider, listingIdentifierProvider);
  }
}
