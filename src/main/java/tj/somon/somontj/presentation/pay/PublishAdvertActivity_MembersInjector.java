/*
 * Assigns a Cicerone Router and NavigatorHolder straight into a PublishAdvertActivity's fields,
 * one static method per field, without checking the values.
 */
package tj.somon.somontj.presentation.pay;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public final class PublishAdvertActivity_MembersInjector {
  public static void injectRouter(PublishAdvertActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigationHolder(PublishAdvertActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }
}
