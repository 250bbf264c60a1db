/*
 * Fills BaseActivity's eventTracker field. create wraps a provider, and injectMembers gets an
 * EventTracker from it on each call. It passes that tracker to injectEventTracker, which assigns
 * the field directly.
 */
package tj.somon.somontj.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.statistic.EventTracker;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  public BaseActivity_MembersInjector(Provider<EventTracker> eventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<EventTracker> eventTrackerProvider) {
    return new BaseActivity_MembersInjector(eventTrackerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each injection asks the provider again, so whether activities share one tracker depends on
    // the provider.
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  public static void injectEventTracker(BaseActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
