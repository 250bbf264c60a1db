/*
 * Assigns the navigator holder and the router to RemoveActivity's package-private injected fields,
 * which onCreate needs before it calls the router.
 */
package tj.somon.somontj.ui.personal.detail;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public final class RemoveActivity_MembersInjector {
  public static void injectMNavigatorHolder(RemoveActivity instance,
      NavigatorHolder mNavigatorHolder) {
    instance.mNavigatorHolder = mNavigatorHolder;
  }

  public static void injectMRouter(RemoveActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
