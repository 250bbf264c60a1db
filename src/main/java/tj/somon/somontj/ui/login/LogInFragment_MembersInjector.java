/*
 * Assigns LogInFragment's four injected fields by direct assignment, since they are plain lateinit
 * properties. Each must be set before the fragment reads it, because reading an unset lateinit
 * field throws.
 */
package tj.somon.somontj.ui.login;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.error.ErrorHandler;

/**
 * Static setters that fill LogInFragment's injected fields, one field each.
 */
public final class LogInFragment_MembersInjector {
  public static void injectProfileInteractor(LogInFragment instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectErrorHandler(LogInFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventTracker(LogInFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * prefManager is read when the prefix list arrives, to refill the phone, so it has to be set
   * before the view is created.
   */
  public static void injectPrefManager(LogInFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
