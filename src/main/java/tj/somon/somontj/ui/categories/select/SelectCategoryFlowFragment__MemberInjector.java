/*
 * Injects a SelectCategoryFlowFragment from a Toothpick scope: the parent FlowFragment injector
 * runs first for the inherited fields, then the router is set from the scope's Router binding.
 */
package tj.somon.somontj.ui.categories.select;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SelectCategoryFlowFragment__MemberInjector implements MemberInjector<SelectCategoryFlowFragment> {
  private MemberInjector superMemberInjector = new tj.somon.somontj.ui.global.FlowFragment__MemberInjector();

  @Override public void inject(SelectCategoryFlowFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.router = (ru.terrakok.cicerone.Router) scope.getInstance(ru.terrakok.cicerone.Router.class);
  }
}
