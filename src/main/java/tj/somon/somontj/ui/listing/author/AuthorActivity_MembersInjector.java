/*
 * Writes three dependencies straight into fields of a given AuthorActivity, with one static method
 * per field. They are the flow launcher, the Cicerone navigator holder and the system message
 * notifier.
 */
package tj.somon.somontj.ui.listing.author;

import ru.terrakok.cicerone.NavigatorHolder;

import tj.somon.somontj.model.system.message.SystemMessageNotifier;
import tj.somon.somontj.presentation.listing.author.AuthorFlowLauncher;

public final class AuthorActivity_MembersInjector {
  public static void injectAuthorFlowLauncher(AuthorActivity instance,
      AuthorFlowLauncher authorFlowLauncher) {
    instance.authorFlowLauncher = authorFlowLauncher;
  }

  /**
   * The field is named navigationHolder but holds a Cicerone NavigatorHolder.
   */
  public static void injectNavigationHolder(AuthorActivity instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }

  public static void injectSystemMessageNotifier(AuthorActivity instance,
      SystemMessageNotifier systemMessageNotifier) {
    instance.systemMessageNotifier = systemMessageNotifier;
  }
}
