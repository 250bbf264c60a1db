/*
 * Fills the injected fields of BannedChatUsersActivity. injectMembers first sets the base
 * activity's event tracker through BaseActivity_MembersInjector, then sets commonRepository. Each
 * value is taken from its provider at the moment of the call. The activity calls inject in
 * onCreate before super.onCreate, so both fields are ready before any other setup.
 */
package tj.somon.somontj.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.BaseActivity_MembersInjector;

public final class BannedChatUsersActivity_MembersInjector implements MembersInjector<BannedChatUsersActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public BannedChatUsersActivity_MembersInjector(Provider<EventTracker> eventTrackerProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<BannedChatUsersActivity> create(
      Provider<EventTracker> eventTrackerProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new BannedChatUsersActivity_MembersInjector(eventTrackerProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(BannedChatUsersActivity instance) {
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    injectCommonRepository(instance, commonRepositoryProvider.get());
  }

  public static void injectCommonRepository(BannedChatUsersActivity instance,
      CommonRepository commonRepository) {
    // Assigns the @Inject field directly; this only compiles because the activity's field is not
    // private.
    instance.commonRepository = commonRepository;
  }
}
