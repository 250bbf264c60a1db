package tj.somon.somontj.presentation.createadvert.imei;

import ru.terrakok.cicerone.Router;

/**
 * Writes each dependency straight into a field of ScannerFragment, so those fields cannot be private.
 */
public final class ScannerFragment_MembersInjector {
  public static void injectRouter(ScannerFragment instance, Router router) {
    instance.router = router;
  }
}
