/*
 * Sets the navigator holder and the router of a CreateNewAdActivity from the given Toothpick
 * scope, with one getInstance call per field and the navigator holder first.
 */
package tj.somon.somontj;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreateNewAdActivity__MemberInjector implements MemberInjector<CreateNewAdActivity> {
  @Override public void inject(CreateNewAdActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.router = scope.getInstance(Router.class);
  }
}
