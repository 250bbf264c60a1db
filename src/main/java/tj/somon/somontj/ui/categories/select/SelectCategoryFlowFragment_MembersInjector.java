/*
 * Assigns the given Router to a SelectCategoryFlowFragment's router field.
 */
package tj.somon.somontj.ui.categories.select;

import ru.terrakok.cicerone.Router;

public final class SelectCategoryFlowFragment_MembersInjector {
  public static void injectRouter(SelectCategoryFlowFragment instance, Router router) {
    instance.router = router;
  }
}
