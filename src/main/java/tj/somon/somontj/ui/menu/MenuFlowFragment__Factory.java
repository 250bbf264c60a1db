/*
 * Builds MenuFlowFragment objects for Toothpick. createInstance resolves the target scope, calls
 * the no-argument constructor, and then injects the fragment through
 * MenuFlowFragment__MemberInjector before returning it.
 */
package tj.somon.somontj.ui.menu;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MenuFlowFragment__Factory implements Factory<MenuFlowFragment> {
  private MemberInjector<MenuFlowFragment> memberInjector =
      new MenuFlowFragment__MemberInjector();

  @Override public MenuFlowFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    MenuFlowFragment flowFragment = new MenuFlowFragment();
    memberInjector.inject(flowFragment, scope);
    return flowFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The given scope is used directly as the target scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both annotation checks report false for this class.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
