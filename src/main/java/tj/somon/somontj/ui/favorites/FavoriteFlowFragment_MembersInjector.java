/*
 * Sets the router field on a FavoriteFlowFragment from the supplied value.
 */
package tj.somon.somontj.ui.favorites;

import ru.terrakok.cicerone.Router;

public final class FavoriteFlowFragment_MembersInjector {
  public static void injectRouter(FavoriteFlowFragment instance, Router router) {
    instance.router = router;
  }
}
