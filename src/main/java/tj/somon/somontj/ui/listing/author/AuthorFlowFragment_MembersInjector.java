/*
 * Sets the Cicerone Router on an AuthorFlowFragment by writing its router field directly.
 */
package tj.somon.somontj.ui.listing.author;

import ru.terrakok.cicerone.Router;

public final class AuthorFlowFragment_MembersInjector {
  public static void injectRouter(AuthorFlowFragment instance, Router router) {
    instance.router = router;
  }
}
