/*
 * Builds a SearchPresenter for the Dagger graph from seven providers. Four values go to the
 * constructor through newInstance, and three are then set straight on the new object's fields
 * through SearchPresenter_MembersInjector. Each call to get asks every provider again and returns
 * a fresh presenter, so no state is shared between calls.
 */
package tj.somon.somontj.presentation.favorites.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private Provider<FlowRouter> routerProvider;

  private Provider<SavedSearchModel> savedSearchModelProvider;

  /**
   * Boxed flag that is unboxed for the constructor's boolean parameter, so a provider that yields
   * null throws at construction.
   */
  private Provider<Boolean> showSavedSearchProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<Context> contextProvider;

  private Provider<SavedSearchInteractor> savedSearchInteractorProvider;

  public SearchPresenter_Factory(
      Provider<FlowRouter> routerProvider,
      Provider<SavedSearchModel> savedSearchModelProvider,
      Provider<Boolean> showSavedSearchProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<SavedSearchInteractor> savedSearchInteractorProvider) {
    this.routerProvider = routerProvider;
    this.savedSearchModelProvider = savedSearchModelProvider;
    this.showSavedSearchProvider = showSavedSearchProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.schedulersProvider = schedulersProvider;
    this.contextProvider = contextProvider;
    this.savedSearchInteractorProvider = savedSearchInteractorProvider;
  }

  @Override
  public SearchPresenter get() {
    // Constructor arguments come first, and schedulers, context and the interactor are assigned
    // only after the constructor returns, so the constructor itself cannot rely on those fields
    // being set.
    SearchPresenter instance =
        newInstance(
            routerProvider.get(),
            savedSearchModelProvider.get(),
            showSavedSearchProvider.get(),
            eventTrackerProvider.get());
    SearchPresenter_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    SearchPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SearchPresenter_MembersInjector.injectSavedSearchInteractor(
        instance, savedSearchInteractorProvider.get());
    return instance;
  }

  /**
   * Static, so callers can build a presenter from ready values without providers; it does no field
   * injection and leaves the three injected fields unset.
   */
  public static SearchPresenter newInstance(
      FlowRouter router,
      SavedSearchModel savedSearchModel,
      boolean showSavedSearch,
      EventTracker eventTracker) {
    return new SearchPresenter(router, savedSearchModel, showSavedSearch, eventTracker);
  }
}
