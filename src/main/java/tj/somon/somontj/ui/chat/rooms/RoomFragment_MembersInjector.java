package tj.somon.somontj.ui.chat.rooms;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.chat.common.ChatActionFactory;

/**
 * Each method assigns one field of RoomFragment directly, so those fields must stay visible to this package.
 */
public final class RoomFragment_MembersInjector {
  public static void injectCommonRepository(RoomFragment instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectEventTracker(RoomFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectChatActionFactory(RoomFragment instance,
      ChatActionFactory chatActionFactory) {
    instance.chatActionFactory = chatActionFactory;
  }

  /**
   * Receives the factory, not a view model; the fragment creates its RoomViewModel from it.
   */
  public static void injectFactory(RoomFragment instance, RoomViewModel.Factory factory) {
    instance.factory = factory;
  }
}
