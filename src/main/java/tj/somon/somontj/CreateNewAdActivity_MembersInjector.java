/*
 * Static setters that assign CreateNewAdActivity's navigator holder, router, city interactor and
 * event tracker fields. Each writes one field with no checks, so their order does not matter.
 */
package tj.somon.somontj;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.statistic.EventTracker;

public final class CreateNewAdActivity_MembersInjector {
  public static void injectNavigatorHolder(CreateNewAdActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectRouter(CreateNewAdActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectCityInteractor(CreateNewAdActivity instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectEventTracker(CreateNewAdActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
