/*
 * Static setters that assign a presenter and a router directly to AdSubCategoryFragment's
 * package-visible fields, for callers that already hold both instances.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdSubCategoryContract;

public final class AdSubCategoryFragment_MembersInjector {
  public static void injectPresenter(AdSubCategoryFragment instance,
      AdSubCategoryContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(AdSubCategoryFragment instance, Router router) {
    instance.router = router;
  }
}
