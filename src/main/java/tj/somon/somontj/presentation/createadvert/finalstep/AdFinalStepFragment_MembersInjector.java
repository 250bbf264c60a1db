package tj.somon.somontj.presentation.createadvert.finalstep;

import ru.terrakok.cicerone.Router;

/**
 * Writes each dependency straight into a field of AdFinalStepFragment, so those fields cannot be private.
 */
public final class AdFinalStepFragment_MembersInjector {
  public static void injectIgnoredPresenter(AdFinalStepFragment instance, AdFinalStepPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectRouter(AdFinalStepFragment instance, Router router) {
    instance.router = router;
  }
}
