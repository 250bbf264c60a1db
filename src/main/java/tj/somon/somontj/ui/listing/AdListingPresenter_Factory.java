/*
 * Supplies AdListingPresenter objects for Dagger from two providers stored at construction: get()
 * hands them to provideInstance, which pulls a category-id wrapper and a FlowRouter and calls the
 * presenter's constructor. Nothing is cached, so every get() yields a new presenter and calls both
 * providers again.
 */
package tj.somon.somontj.ui.listing;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.toothpick.PrimitiveWrapper;

public final class AdListingPresenter_Factory implements Factory<AdListingPresenter> {
  private Provider<PrimitiveWrapper<Integer>> categoryIdWrapperProvider;

  private Provider<FlowRouter> flowRouterProvider;

  public AdListingPresenter_Factory(
      Provider<PrimitiveWrapper<Integer>> categoryIdWrapperProvider,
      Provider<FlowRouter> flowRouterProvider) {
    this.categoryIdWrapperProvider = categoryIdWrapperProvider;
    this.flowRouterProvider = flowRouterProvider;
  }

  public static AdListingPresenter_Factory create(
      Provider<PrimitiveWrapper<Integer>> categoryIdWrapperProvider,
      Provider<FlowRouter> flowRouterProvider) {
    return new AdListingPresenter_Factory(categoryIdWrapperProvider, flowRouterProvider);
  }

  @Override
  public AdListingPresenter get() {
    return provideInstance(categoryIdWrapperProvider, flowRouterProvider);
  }

  public static AdListingPresenter provideInstance(
      Provider<PrimitiveWrapper<Integer>> categoryIdWrapperProvider,
      Provider<FlowRouter> flowRouterProvider) {
    // The wrapper is passed on as it is, not unwrapped, and the category id is fetched before the
    // router; an exception from either provider stops the build.
    return new AdListingPresenter(categoryIdWrapperProvider.get(), flowRouterProvider.get());
  }
}
