/*
 * Fills four fields of an AppActivity from a Toothpick scope, with one getInstance lookup per
 * field type: the navigator holder, the app launcher, the system message notifier and the
 * preference manager.
 */
package tj.somon.somontj;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.presentation.AppLauncher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppActivity__MemberInjector implements MemberInjector<AppActivity> {
  /**
   * The lookups run in this order, so if one throws, the fields assigned before it keep their
   * values and the rest stay unset.
   */
  @Override public void inject(AppActivity target, Scope scope) {
    target.navigationHolder = scope.getInstance(NavigatorHolder.class);
    target.appLauncher = scope.getInstance(AppLauncher.class);
    target.systemMessageNotifier = scope.getInstance(SystemMessageNotifier.class);
    target.prefManager = scope.getInstance(PrefManager.class);
  }
}
