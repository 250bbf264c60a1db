/*
 * Builds MainFlowFragment objects for Toothpick. createInstance resolves the target scope,
 * constructs the fragment, and fills its fields through MainFlowFragment__MemberInjector before
 * handing it back.
 */
package tj.somon.somontj.ui.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainFlowFragment__Factory implements Factory<MainFlowFragment> {
  private MemberInjector<MainFlowFragment> memberInjector =
      new MainFlowFragment__MemberInjector();

  @Override public MainFlowFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    MainFlowFragment mainFlowFragment = new MainFlowFragment();
    memberInjector.inject(mainFlowFragment, scope);
    return mainFlowFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is returned unchanged, so injection uses the caller's scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Neither scope flag is set for this class.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
