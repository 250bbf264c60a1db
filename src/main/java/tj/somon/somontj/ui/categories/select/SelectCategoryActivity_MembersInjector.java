/*
 * Static setters that write a SelectCategoryActivity's navigation holder, category flow launcher
 * and system message notifier straight into its fields. Each method sets exactly one field from
 * its argument and touches nothing else.
 */
package tj.somon.somontj.ui.categories.select;

import ru.terrakok.cicerone.NavigatorHolder;

import tj.somon.somontj.model.system.message.SystemMessageNotifier;
import tj.somon.somontj.presentation.categoies.CategoryFlowLauncher;

public final class SelectCategoryActivity_MembersInjector {
  public static void injectNavigationHolder(SelectCategoryActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectCategoryFlowLauncher(SelectCategoryActivity instance,
      CategoryFlowLauncher categoryFlowLauncher) {
    instance.categoryFlowLauncher = categoryFlowLauncher;
  }

  public static void injectSystemMessageNotifier(SelectCategoryActivity instance,
      SystemMessageNotifier systemMessageNotifier) {
    instance.systemMessageNotifier = systemMessageNotifier;
  }
}
