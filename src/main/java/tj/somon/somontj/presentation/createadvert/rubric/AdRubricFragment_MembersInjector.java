/*
 * Assigns an AdRubricPresenter, a Router and an EventTracker into an already built
 * AdRubricFragment, one field per static method. Each method only stores its argument, so they can
 * be called in any order.
 */
package tj.somon.somontj.presentation.createadvert.rubric;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.statistic.EventTracker;

public final class AdRubricFragment_MembersInjector {
  public static void injectIgnoredPresenter(AdRubricFragment instance, AdRubricPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectRouter(AdRubricFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectEventTracker(AdRubricFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
