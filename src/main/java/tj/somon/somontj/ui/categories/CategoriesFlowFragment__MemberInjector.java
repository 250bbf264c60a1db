/*
 * Fills a CategoriesFlowFragment's injected fields from a Toothpick scope: the parent FlowFragment
 * injector runs first for the inherited fields, then the router is looked up by its Router class.
 */
package tj.somon.somontj.ui.categories;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CategoriesFlowFragment__MemberInjector implements MemberInjector<CategoriesFlowFragment> {
  private MemberInjector superMemberInjector = new tj.somon.somontj.ui.global.FlowFragment__MemberInjector();

  @Override public void inject(CategoriesFlowFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.router = (ru.terrakok.cicerone.Router) scope.getInstance(ru.terrakok.cicerone.Router.class);
  }
}
