/*
 * Supplies EventTracker through dependency injection. The tracker is built from a set of
 * AnalyticsTracker implementations, a CategoryInteractor and a SchedulersProvider. get() resolves
 * all three providers each time it is called, in that order, and passes the results to
 * newInstance. newInstance only calls the constructor, so this factory never reuses an
 * EventTracker; any sharing must come from whoever calls get(). create() wraps the providers
 * without resolving any of them, which leaves construction until the first get().
 */
package tj.somon.somontj.statistic;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class EventTracker_Factory implements Factory<EventTracker> {
  /**
   * The whole tracker set comes from this single provider, so which trackers EventTracker receives
   * is decided by whatever binds the set, not by this class.
   */
  private final Provider<Set<AnalyticsTracker>> analyticsProvider;

  private final Provider<CategoryInteractor> categoryInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public EventTracker_Factory(
      Provider<Set<AnalyticsTracker>> analyticsProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public EventTracker get() {
    return newInstance(
        analyticsProvider.get(), categoryInteractorProvider.get(), schedulersProvider.get());
  }

  public static EventTracker_Factory create(
      Provider<Set<AnalyticsTracker>> analyticsProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new EventTracker_Factory(
        analyticsProvider, categoryInteractorProvider, schedulersProvider);
  }

  /**
   * Static entry that bypasses the providers, for callers that already hold all three
   * dependencies.
   */
  public static EventTracker newInstance(
      Set<AnalyticsTracker> analytics,
      CategoryInteractor categoryInteractor,
      SchedulersProvider schedulers) {
    return new EventTracker(analytics, categoryInteractor, schedulers);
  }
}
