package tj.somon.somontj.ui.listing;

import android.content.Context;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.ViewType;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.toothpick.PrimitiveWrapper;
import tj.somon.somontj.ui.filter.AdFilter;

/**
 * Builds ListingPresenter from eleven providers. get() only forwards them to provideInstance.
 */
public final class ListingPresenter_Factory implements Factory<ListingPresenter> {
  private Provider<Context> contextProvider;

  private Provider<AdFilter> filterProvider;

  private Provider<PrimitiveWrapper<Boolean>> savedSearchProvider;

  private Provider<PrimitiveWrapper<Integer>> savedSearchIdProvider;

  private Provider<String> listingIdentifierProvider;

  private Provider<SavedSearchInteractor> savedSearchInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<AdvertInteractor> advertInteractorProvider;

  private Provider<FlowRouter> flowRouterProvider;

  private Provider<ViewType> viewTypeProvider;

  private Provider<ArrayList<Integer>> newAdsProvider;

  @Override
  public ListingPresenter get() {
    return provideInstance(
        contextProvider,
        filterProvider,
        savedSearchProvider,
        savedSearchIdProvider,
        listingIdentifierProvider,
        savedSearchInteractorProvider,
        categoryInteractorProvider,
        advertInteractorProvider,
        flowRouterProvider,
        viewTypeProvider,
        newAdsProvider);
  }

  /**
   * Arguments must match the constructor's parameter order exactly. Each provider is read once per
   * call, so every call gets whatever its provider returns at that moment.
   */
  public static ListingPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<AdFilter> filterProvider,
      Provider<PrimitiveWrapper<Boolean>> savedSearchProvider,
      Provider<PrimitiveWrapper<Integer>> savedSearchIdProvider,
      Provider<String> listingIdentifierProvider,
      Provider<SavedSearchInteractor> savedSearchInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<ViewType> viewTypeProvider,
      Provider<ArrayList<Integer>> newAdsProvider) {
    // No instance is kept, so every call builds a new presenter.
    return new ListingPresenter(
        contextProvider.get(),
        filterProvider.get(),
        savedSearchProvider.get(),
        savedSearchIdProvider.get(),
        listingIdentifierProvider.get(),
        savedSearchInteractorProvider.get(),
        categoryInteractorProvider.get(),
        advertInteractorProvider.get(),
        flowRouterProvider.get(),
        viewTypeProvider.get(),
        newAdsProvider.get());
  }
}
