/*
 * Sets ChatMessagesActivity's dependency fields from six providers. Each injectMembers call asks
 * every provider for a value once. It first passes one EventTracker to the base activity's
 * injector, then assigns the profile interactor, common repository, preferences, a second
 * EventTracker and the chat repository through the static inject methods. Those static methods
 * write the activity's fields directly and can also be called on their own.
 */
package tj.somon.somontj.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.repository.chat.ChatRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.BaseActivity_MembersInjector;

public final class ChatMessagesActivity_MembersInjector implements MembersInjector<ChatMessagesActivity> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  /**
   * Kept apart from eventTrackerProvider: its value goes to the field set by injectEventTracker
   * below, while the first provider's value goes to the base activity's injector.
   */
  private final Provider<EventTracker> eventTrackerProvider2;

  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public ChatMessagesActivity_MembersInjector(
      Provider<EventTracker> eventTrackerProvider, Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<PrefManager> prefManagerProvider,
      Provider<EventTracker> eventTrackerProvider2, Provider<ChatRepository> chatRepositoryProvider) {

    this.eventTrackerProvider = eventTrackerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.eventTrackerProvider2 = eventTrackerProvider2;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Factory with the same effect as the constructor, returning the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<ChatMessagesActivity> create(
      Provider<EventTracker> eventTrackerProvider, Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider, Provider<PrefManager> prefManagerProvider,
      Provider<EventTracker> eventTrackerProvider2, Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatMessagesActivity_MembersInjector(eventTrackerProvider, profileInteractorProvider, commonRepositoryProvider, prefManagerProvider, eventTrackerProvider2, chatRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatMessagesActivity instance) {
    // Base-class members are set first, then this class's own fields in the order listed.
    BaseActivity_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectCommonRepository(instance, commonRepositoryProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectEventTracker(instance, eventTrackerProvider2.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectProfileInteractor(ChatMessagesActivity instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectCommonRepository(ChatMessagesActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectPrefManager(ChatMessagesActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  /**
   * Shares its name with the base injector's method but assigns instance.eventTracker as seen from
   * ChatMessagesActivity.
   */
  public static void injectEventTracker(ChatMessagesActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectChatRepository(ChatMessagesActivity instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
