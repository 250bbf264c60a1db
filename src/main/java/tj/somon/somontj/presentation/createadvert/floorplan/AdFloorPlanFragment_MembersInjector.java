package tj.somon.somontj.presentation.createadvert.floorplan;

import ru.terrakok.cicerone.Router;

/**
 * Writes each dependency straight into a field of AdFloorPlanFragment, so those fields cannot be private.
 */
public final class AdFloorPlanFragment_MembersInjector {
  public static void injectIgnoredPresenter(AdFloorPlanFragment instance, AdFloorPlanPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }

  public static void injectRouter(AdFloorPlanFragment instance, Router router) {
    instance.router = router;
  }
}
