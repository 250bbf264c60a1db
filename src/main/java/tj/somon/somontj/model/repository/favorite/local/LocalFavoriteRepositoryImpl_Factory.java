/*
 * Supplies LocalFavoriteRepositoryImpl instances to Dagger from a single EventTracker provider.
 * create wraps a provider in a new factory, and get resolves the tracker each time it is called.
 * newInstance does the construction, so callers that already hold a tracker can skip the provider.
 */
package tj.somon.somontj.model.repository.favorite.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.statistic.EventTracker;

public final class LocalFavoriteRepositoryImpl_Factory
    implements Factory<LocalFavoriteRepositoryImpl> {
  private final Provider<EventTracker> eventTrackerProvider;

  public LocalFavoriteRepositoryImpl_Factory(Provider<EventTracker> eventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public LocalFavoriteRepositoryImpl get() {
    return newInstance(eventTrackerProvider.get());
  }

  public static LocalFavoriteRepositoryImpl_Factory create(
      Provider<EventTracker> eventTrackerProvider) {
    return new LocalFavoriteRepositoryImpl_Factory(eventTrackerProvider);
  }

  public static LocalFavoriteRepositoryImpl newInstance(EventTracker eventTracker) {
    return new LocalFavoriteRepositoryImpl(eventTracker);
  }
}
