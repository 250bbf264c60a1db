/*
 * Static setters, one per field, that write an AdminMessagesActivity's repositories, interactor,
 * preferences, event tracker and view model factory straight into its fields. Each assigns its
 * argument as given, with no checks.
 */
package tj.somon.somontj.ui.chat;

import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.statistic.EventTracker;

public final class AdminMessagesActivity_MembersInjector {
  public static void injectProfileInteractor(AdminMessagesActivity instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectRemoteSearchRepository(AdminMessagesActivity instance,
      RemoteSearchRepository remoteSearchRepository) {
    instance.remoteSearchRepository = remoteSearchRepository;
  }

  public static void injectCommonRepository(AdminMessagesActivity instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  public static void injectPrefManager(AdminMessagesActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectEventTracker(AdminMessagesActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * Stores the factory interface, not a view model. With AdminChatViewModel_Factory_Impl behind
   * it, each create() call builds a new AdminChatViewModel.
   */
  public static void injectFactory(AdminMessagesActivity instance,
      AdminChatViewModel.Factory factory) {
    instance.factory = factory;
  }
}
