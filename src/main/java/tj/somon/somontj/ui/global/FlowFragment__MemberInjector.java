/*
 * Sets the navigator holder field of FlowFragment from the given scope; subclass injectors such as
 * FavoriteFlowFragment__MemberInjector call this before setting their own fields.
 */
package tj.somon.somontj.ui.global;

import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FlowFragment__MemberInjector implements MemberInjector<FlowFragment> {
  @Override public void inject(FlowFragment target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
