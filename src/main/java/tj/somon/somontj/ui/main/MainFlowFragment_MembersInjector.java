/*
 * Writes seven dependencies straight into fields of a given MainFlowFragment, with one static
 * method per field. One of them is a Provider rather than an instance. None of the setters checks
 * for null, and each call overwrites the field's earlier value.
 */
package tj.somon.somontj.ui.main;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;
import tj.somon.somontj.presentation.createadvert.di.FeatureApiCreateAd;
import tj.somon.somontj.utils.ChatFactory;

public final class MainFlowFragment_MembersInjector {
  public static void injectPrefManager(MainFlowFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectProfileInteractor(MainFlowFragment instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectSystemMessageNotifier(MainFlowFragment instance,
      SystemMessageNotifier systemMessageNotifier) {
    instance.systemMessageNotifier = systemMessageNotifier;
  }

  public static void injectCommonRepository(MainFlowFragment instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  /**
   * The Router is stored directly, just as AuthorFlowFragment's router is set by its own setter.
   */
  public static void injectRouter(MainFlowFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * Stored as given. Whatever ChatFactory builds is decided by that class, not here.
   */
  public static void injectChatFactory(MainFlowFragment instance, ChatFactory chatFactory) {
    instance.chatFactory = chatFactory;
  }

  /**
   * Stores a Provider, not a FeatureApiCreateAd, so the fragment gets an instance only when it
   * calls get(). Whether repeated get() calls return the same object depends on the provider
   * supplied.
   */
  public static void injectFeatureApiCreateAd(MainFlowFragment instance,
      Provider<FeatureApiCreateAd> featureApiCreateAd) {
    instance.featureApiCreateAd = featureApiCreateAd;
  }
}
