/*
 * Assigns the given router to the router field of a FavoriteTabFragment.
 */
package tj.somon.somontj.ui.favorites;

import ru.terrakok.cicerone.Router;

public final class FavoriteTabFragment_MembersInjector {
  public static void injectRouter(FavoriteTabFragment instance, Router router) {
    instance.router = router;
  }
}
