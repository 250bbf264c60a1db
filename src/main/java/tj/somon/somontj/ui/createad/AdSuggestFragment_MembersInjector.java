/*
 * Assigns a router or presenter straight onto an AdSuggestFragment's injected fields, one static
 * setter per field, with no lookup of its own.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdSuggestContract;

public final class AdSuggestFragment_MembersInjector {
  public static void injectRouter(AdSuggestFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(AdSuggestFragment instance,
      AdSuggestContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
