/*
 * Injects a FavoriteFlowFragment in two steps. The FlowFragment injector first sets the inherited
 * navigator holder, then the fragment's own router field is taken from the same scope.
 */
package tj.somon.somontj.ui.favorites;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.ui.global.FlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteFlowFragment__MemberInjector implements MemberInjector<FavoriteFlowFragment> {
  private MemberInjector superMemberInjector = new FlowFragment__MemberInjector();

  @Override public void inject(FavoriteFlowFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.router = scope.getInstance(Router.class);
  }

}
