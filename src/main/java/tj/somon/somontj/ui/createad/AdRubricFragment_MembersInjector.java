/*
 * Static setters that assign a presenter and a router directly to AdRubricFragment's
 * package-visible fields, for callers that already hold both instances.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdRubricContract;

public final class AdRubricFragment_MembersInjector {
  public static void injectPresenter(AdRubricFragment instance,
      AdRubricContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(AdRubricFragment instance, Router router) {
    instance.router = router;
  }
}
