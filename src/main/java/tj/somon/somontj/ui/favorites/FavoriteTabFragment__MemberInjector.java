/*
 * Assigns the fragment's router from the given scope; unlike the flow fragment, there is no parent
 * injector to run first.
 */
package tj.somon.somontj.ui.favorites;

import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteTabFragment__MemberInjector implements MemberInjector<FavoriteTabFragment> {
  @Override public void inject(FavoriteTabFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
  }
}
