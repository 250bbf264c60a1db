/*
 * Builds ErrorHandler objects from a resource-manager provider and an event-tracker provider:
 * create stores the providers, and each get resolves both and passes them to newInstance, which
 * calls the constructor directly.
 */
package tj.somon.somontj.ui.error;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.statistic.EventTracker;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private Provider<ResourceManager> resourceManagerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public ErrorHandler_Factory(Provider<ResourceManager> resourceManagerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static ErrorHandler_Factory create(Provider<ResourceManager> resourceManagerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new ErrorHandler_Factory(resourceManagerProvider, eventTrackerProvider);
  }

  @Override
  public ErrorHandler get() {
    // A new ErrorHandler is constructed on every call, from whatever each provider returns then.
    return newInstance(resourceManagerProvider.get(), eventTrackerProvider.get());
  }

  public static ErrorHandler newInstance(ResourceManager resourceManager, EventTracker eventTracker) {
    return new ErrorHandler(resourceManager, eventTracker);
  }
}
