package tj.somon.somontj.presentation.createadvert.pairstep;

import ru.terrakok.cicerone.Router;

/**
 * Writes each dependency straight into a field of AdPairStepFragment, so those fields cannot be private.
 */
public final class AdPairStepFragment_MembersInjector {
  public static void injectRouter(AdPairStepFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectIgnoredPresenter(AdPairStepFragment instance, AdPairStepPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }
}
