/*
 * Assigns the given Router to a CategoriesFlowFragment's router field.
 */
package tj.somon.somontj.ui.categories;

import ru.terrakok.cicerone.Router;

public final class CategoriesFlowFragment_MembersInjector {
  public static void injectRouter(CategoriesFlowFragment instance, Router router) {
    instance.router = router;
  }
}
