/*
 * Sets ChatMessagesActivity's dependencies one field at a time by direct assignment. The fields
 * must therefore be visible from this package, and they stay unset until the matching inject
 * method is called on an already constructed activity. Each method only assigns the field; nothing
 * checks for null or for a repeated call.
 */
package tj.somon.somontj.ui.chat.user;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.chat.common.ChatActionFactory;

public final class ChatMessagesActivity_MembersInjector {
  /**
   * The factory assigned here builds the activity's ChatViewModel. It has to be injected before
   * the activity asks for a view model.
   */
  public static void injectFactory(ChatMessagesActivity instance,
      ChatViewModel.Factory factory) {
    instance.factory = factory;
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

  public static void injectEventTracker(ChatMessagesActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectChatActionFactory(ChatMessagesActivity instance,
      ChatActionFactory chatActionFactory) {
    instance.chatActionFactory = chatActionFactory;
  }
}
