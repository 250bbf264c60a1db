package tj.somon.somontj.ui.chat.banned;

import tj.somon.somontj.model.repository.CommonRepository;

/**
 * Assigns the activity's own field; the base activity's field is set by BaseActivity_MembersInjector.
 */
public final class BannedChatUsersActivity_MembersInjector {
  public static void injectCommonRepository(BannedChatUsersActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }
}
