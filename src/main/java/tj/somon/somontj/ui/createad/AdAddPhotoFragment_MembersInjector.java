/*
 * Static setters that store a given presenter or router in an AdAddPhotoFragment's package-visible
 * field; each call only assigns the reference.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdAddPhotoContract;

public final class AdAddPhotoFragment_MembersInjector {

  public static void injectPresenter(
      AdAddPhotoFragment instance, AdAddPhotoContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(AdAddPhotoFragment instance, Router router) {
    instance.router = router;
  }
}
