/*
 * Sets the fragment's router and presenter fields directly from the given objects, one static
 * method per field, with no scope lookup.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdPairStepContract;

public final class AdPairStepFragment_MembersInjector {
  public static void injectRouter(AdPairStepFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(AdPairStepFragment instance, AdPairStepContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
