/*
 * Static setters that assign a router and a presenter directly to AdPriceFragment's
 * package-visible fields, for callers that already hold both instances.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdPriceContract;

public final class AdPriceFragment_MembersInjector {
  public static void injectRouter(AdPriceFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(AdPriceFragment instance,
      AdPriceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
