/*
 * Stores a Router and an AdPricePresenter straight into an existing AdPriceFragment's fields, one
 * static method each, with no checks.
 */
package tj.somon.somontj.presentation.createadvert.price;

import ru.terrakok.cicerone.Router;

public final class AdPriceFragment_MembersInjector {
  public static void injectRouter(AdPriceFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectIgnoredPresenter(AdPriceFragment instance, AdPricePresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }
}
