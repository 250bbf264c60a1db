package tj.somon.somontj.presentation.createadvert.imei;

import ru.terrakok.cicerone.Router;

/**
 * Writes each dependency straight into a field of AdImeiFragment, so those fields cannot be private.
 */
public final class AdImeiFragment_MembersInjector {
  public static void injectIgnoredPresenter(AdImeiFragment instance, AdImeiPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectRouter(AdImeiFragment instance, Router router) {
    instance.router = router;
  }
}
