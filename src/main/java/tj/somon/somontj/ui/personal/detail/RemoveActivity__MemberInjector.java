/*
 * Sets the NavigatorHolder and Router fields of an existing RemoveActivity by looking both up in
 * the same Toothpick scope.
 */
package tj.somon.somontj.ui.personal.detail;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoveActivity__MemberInjector implements MemberInjector<RemoveActivity> {

  @Override
  public void inject(RemoveActivity target, Scope scope) {
    target.mNavigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.mRouter = scope.getInstance(Router.class);
  }
}
