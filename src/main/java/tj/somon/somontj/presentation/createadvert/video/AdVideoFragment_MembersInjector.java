/*
 * Stores an AdVideoPresenter and a Router straight into an existing AdVideoFragment's fields, one
 * static method per field, with no checks.
 */
package tj.somon.somontj.presentation.createadvert.video;

import ru.terrakok.cicerone.Router;

public final class AdVideoFragment_MembersInjector {
  public static void injectIgnoredPresenter(AdVideoFragment instance, AdVideoPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectRouter(AdVideoFragment instance, Router router) {
    instance.router = router;
  }
}
