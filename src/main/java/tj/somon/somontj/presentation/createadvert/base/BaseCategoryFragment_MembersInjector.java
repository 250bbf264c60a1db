/*
 * Assigns the router, settings interactor and event tracker straight into fields of
 * BaseCategoryFragment, one static method per field. Nothing is checked, and calling a method
 * again replaces the earlier value.
 */
package tj.somon.somontj.presentation.createadvert.base;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.statistic.EventTracker;

public final class BaseCategoryFragment_MembersInjector {
  public static void injectRouter(BaseCategoryFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectSettingsInteractor(
      BaseCategoryFragment instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectEventTracker(
      BaseCategoryFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
