/*
 * Dagger factory for ListingPresenter that calls each of its providers once per presenter built
 * and caches nothing, so every get() yields a new presenter with freshly provided arguments.
 * create and the constructor are equivalent ways to make the factory, and the static
 * provideInstance can build a presenter from providers without a factory instance. Unlike the
 * Toothpick factory in the same package, it takes the saved-search flag and id as plain Boolean
 * and Integer providers, not as qualified PrimitiveWrapper bindings.
 */
package tj.somon.somontj.ui.listing;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

import tj.somon.somontj.model.ViewType;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.ui.filter.AdFilter;

/**
 * Builds ListingPresenter from nine providers. get() only forwards them to provideInstance.
 */
public final class ListingPresenter_Factory implements Factory<ListingPresenter> {
  /**
   * All nine providers are final and set only in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FlowRouter> flowRouterProvider;

  private final Provider<AdFilter> filterProvider;

  private final Provider<Boolean> isSavedSearchProvider;

  private final Provider<Integer> savedSearchIdProvider;

  private final Provider<String> listingIdentifierProvider;

  private final Provider<ViewType> viewTypeProvider;

  private final Provider<ArrayList<Integer>> newAdsProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Only stores the providers; none of them is called until get() or provideInstance runs.
   */
  public ListingPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<AdFilter> filterProvider,
      Provider<Boolean> isSavedSearchProvider,
      Provider<Integer> savedSearchIdProvider,
      Provider<String> listingIdentifierProvider,
      Provider<ViewType> viewTypeProvider,
      Provider<ArrayList<Integer>> newAdsProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.flowRouterProvider = flowRouterProvider;
    this.filterProvider = filterProvider;
    this.isSavedSearchProvider = isSavedSearchProvider;
    this.savedSearchIdProvider = savedSearchIdProvider;
    this.listingIdentifierProvider = listingIdentifierProvider;
    this.viewTypeProvider = viewTypeProvider;
    this.newAdsProvider = newAdsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ListingPresenter get() {
    return provideInstance(
        contextProvider,
        flowRouterProvider,
        filterProvider,
        isSavedSearchProvider,
        savedSearchIdProvider,
        listingIdentifierProvider,
        viewTypeProvider,
        newAdsProvider,
        resourcesProvider);
  }

  public static ListingPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<AdFilter> filterProvider,
      Provider<Boolean> isSavedSearchProvider,
      Provider<Integer> savedSearchIdProvider,
      Provider<String> listingIdentifierProvider,
      Provider<ViewType> viewTypeProvider,
      Provider<ArrayList<Integer>> newAdsProvider,
      Provider<Resources> resourcesProvider) {
    // Each provider's get() runs here on every build, in parameter order, so an exception from any
    // provider stops the build before the constructor runs.
    return new ListingPresenter(
        contextProvider.get(),
        flowRouterProvider.get(),
        filterProvider.get(),
        isSavedSearchProvider.get(),
        savedSearchIdProvider.get(),
        listingIdentifierProvider.get(),
        viewTypeProvider.get(),
        newAdsProvider.get(),
        resourcesProvider.get());
  }

  /**
   * Does no checks on the providers, so a null provider only fails, with a NullPointerException,
   * when a presenter is built.
   */
  public static ListingPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<AdFilter> filterProvider,
      Provider<Boolean> isSavedSearchProvider,
      Provider<Integer> savedSearchIdProvider,
      Provider<String> listingIdentifierProvider,
      Provider<ViewType> viewTypeProvider,
      Provider<ArrayList<Integer>> newAdsProvider,
      Provider<Resources> resourcesProvider) {
    return new ListingPresenter_Factory(
        contextProvider,
        flowRouterProvider,
        filterProvider,
        isSavedSearchProvider,
        savedSearchIdProvider,
        listingIdentifierProvider,
        viewTypeProvider,
        newAdsProvider,
        resourcesProvider);
  }
}
