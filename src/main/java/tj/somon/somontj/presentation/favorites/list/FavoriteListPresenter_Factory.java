/*
 * A Dagger factory for FavoriteListPresenter. It keeps the four providers given at construction,
 * and on each get it asks every provider for a value and passes the results to a new presenter.
 * The static provideInstance does the same work without a factory instance, so callers that hold
 * providers can build a presenter directly.
 */
package tj.somon.somontj.presentation.favorites.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.retrofit.ApiService;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FavoriteListPresenter_Factory implements Factory<FavoriteListPresenter> {
  private Provider<Context> contextProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<FlowRouter> flowRouterProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  public FavoriteListPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<CategoryInteractor> categoryInteractorProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.flowRouterProvider = flowRouterProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
  }

  @Override
  public FavoriteListPresenter get() {
    // Nothing is cached here, so every get returns a new presenter; any reuse of the arguments
    // depends on what the providers return.
    return provideInstance(
        contextProvider, apiServiceProvider, flowRouterProvider, categoryInteractorProvider);
  }

  public static FavoriteListPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<CategoryInteractor> categoryInteractorProvider) {
    // Provider values are read in the constructor's parameter order: context, API service, router,
    // then category interactor.
    return new FavoriteListPresenter(
        contextProvider.get(),
        apiServiceProvider.get(),
        flowRouterProvider.get(),
        categoryInteractorProvider.get());
  }
}
