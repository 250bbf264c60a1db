/*
 * Static setters that assign the activity's router, navigator holder and preference manager.
 * Because they write the fields directly, those fields have to be visible from this package, and
 * each call replaces whatever the field held before.
 */
package tj.somon.somontj.ui.payment;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import tj.somon.somontj.model.system.PrefManager;

/**
 * Writes each dependency straight into the activity's field; the three setters are independent.
 */
public final class NewPaymentActivity_MembersInjector {
  public static void injectRouter(NewPaymentActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigationHolder(NewPaymentActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectPrefManager(NewPaymentActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
