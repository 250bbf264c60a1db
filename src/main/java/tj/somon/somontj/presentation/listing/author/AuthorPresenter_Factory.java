package tj.somon.somontj.presentation.listing.author;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.ui.listing.AuthorData;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AuthorPresenter_Factory implements Factory<AuthorPresenter> {
  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<AdvertInteractor> advertInteractorProvider;

  private Provider<AuthorData> authorDataProvider;

  private Provider<Context> contextProvider;

  private Provider<String> listingIdentifierProvider;

  private Provider<FlowRouter> flowRouterProvider;

  private Provider<ApiService> apiServiceProvider;

  @Override
  public AuthorPresenter get() {
    return provideInstance(
        categoryInteractorProvider,
        advertInteractorProvider,
        authorDataProvider,
        contextProvider,
        listingIdentifierProvider,
        flowRouterProvider,
        apiServiceProvider);
  }

  // Each provider's get() runs once per presenter, left to right. listingIdentifierProvider
  // supplies the only String argument. In the Toothpick factory the same value is looked up under
  // the ListingIdentifier name.
  public static AuthorPresenter provideInstance(
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<AuthorData> authorDataProvider,
      Provider<Context> contextProvider,
      Provider<String> listingIdentifierProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AuthorPresenter(
        categoryInteractorProvider.get(),
        advertInteractorProvider.get(),
        authorDataProvider.get(),
        contextProvider.get(),
        listingIdentifierProvider.get(),
        flowRouterProvider.get(),
        apiServiceProvider.get());
  }
}
