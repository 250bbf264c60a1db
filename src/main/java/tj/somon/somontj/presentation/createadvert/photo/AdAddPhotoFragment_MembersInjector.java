package tj.somon.somontj.presentation.createadvert.photo;

import ru.terrakok.cicerone.Router;

/**
 * Writes each dependency straight into a field of AdAddPhotoFragment, so those fields cannot be private.
 */
public final class AdAddPhotoFragment_MembersInjector {
  public static void injectIgnoredPresenter(AdAddPhotoFragment instance, AdAddPhotoPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectRouter(AdAddPhotoFragment instance, Router router) {
    instance.router = router;
  }
}
