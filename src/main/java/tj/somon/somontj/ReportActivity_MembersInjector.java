/*
 * Assigns a ReportActivity's injected fields from four providers. injectMembers first hands the
 * base-class event tracker to BaseActivity_MembersInjector. It then sets the profile interactor,
 * the common repository and the activity's own event tracker through the static helpers below.
 * Each provider's get() is called once per injectMembers call in that fixed order, so the
 * activity's own eventTracker is written last.
 */
package tj.somon.somontj;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.BaseActivity_MembersInjector;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  /**
   * Source for ReportActivity.eventTracker. It is kept apart from eventTrackerProvider, whose
   * value goes through the base-class injector, so the two trackers can come from different
   * providers.
   */
  private final Provider<EventTracker> reportEventTrackerProvider;

  public ReportActivity_MembersInjector(Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<EventTracker> reportEventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.reportEventTrackerProvider = reportEventTrackerProvider;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<EventTracker> reportEventTrackerProvider) {
    return new ReportActivity_MembersInjector(eventTrackerProvider, profileInteractorProvider, commonRepositoryProvider, reportEventTrackerProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // The base-class field is set first, then the fields declared on ReportActivity.
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectCommonRepository(instance, commonRepositoryProvider.get());
    injectEventTracker(instance, reportEventTrackerProvider.get());
  }

  public static void injectProfileInteractor(ReportActivity instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectCommonRepository(ReportActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  /**
   * A plain field write with no null check: a null tracker is stored as is, and a later call
   * replaces the earlier value.
   */
  public static void injectEventTracker(ReportActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
