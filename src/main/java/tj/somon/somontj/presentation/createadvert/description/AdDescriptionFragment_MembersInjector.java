/*
 * Sets AdDescriptionFragment's router and presenter fields by direct assignment, so those fields
 * must be visible within this package.
 */
package tj.somon.somontj.presentation.createadvert.description;

import ru.terrakok.cicerone.Router;

public final class AdDescriptionFragment_MembersInjector {

  public static void injectRouter(AdDescriptionFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectIgnoredPresenter(AdDescriptionFragment instance,
      AdDescriptionPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }
}
