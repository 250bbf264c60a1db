/*
 * Fills an AdvertBaseActivity's injected fields from two providers: the inherited event tracker
 * goes through BaseActivity_MembersInjector's static helper, and the repository is set here. Each
 * injectMembers call asks each provider for a value once.
 */
package tj.somon.somontj.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;

public final class AdvertBaseActivity_MembersInjector implements MembersInjector<AdvertBaseActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public AdvertBaseActivity_MembersInjector(Provider<EventTracker> eventTrackerProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<AdvertBaseActivity> create(
      Provider<EventTracker> eventTrackerProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new AdvertBaseActivity_MembersInjector(eventTrackerProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(AdvertBaseActivity instance) {
    // The inherited eventTracker is set before the subclass's own field.
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    injectCommonRepository(instance, commonRepositoryProvider.get());
  }

  public static void injectCommonRepository(AdvertBaseActivity instance,
      CommonRepository commonRepository) {
    // Assigns the package-private field directly, which works only because this class is in the
    // activity's package.
    instance.commonRepository = commonRepository;
  }
}
