/*
 * Produces SelectCategoryFlowFragment objects for Toothpick. createInstance uses the no-argument
 * constructor and then SelectCategoryFlowFragment__MemberInjector, which fills the superclass
 * fields and the router, all from the caller's scope because getTargetScope returns it unchanged.
 * With both annotation flags false, every call creates a separate instance.
 */
package tj.somon.somontj.ui.categories.select;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SelectCategoryFlowFragment__Factory implements Factory<SelectCategoryFlowFragment> {
  private MemberInjector<SelectCategoryFlowFragment> memberInjector =
      new tj.somon.somontj.ui.categories.select.SelectCategoryFlowFragment__MemberInjector();

  public SelectCategoryFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SelectCategoryFlowFragment selectCategoryFlowFragment = new SelectCategoryFlowFragment();
    memberInjector.inject(selectCategoryFlowFragment, targetScope);
    return selectCategoryFlowFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
