/*
 * Builds a RemoveFlowFragment for Toothpick. The fragment is constructed, then
 * RemoveFlowFragment__MemberInjector fills both the inherited fields and its own field from the
 * scope passed in, which getTargetScope returns as is. Both annotation checks return false, so no
 * singleton or scope binding is reported.
 */
package tj.somon.somontj.ui.personal.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoveFlowFragment__Factory implements Factory<RemoveFlowFragment> {
  private MemberInjector<RemoveFlowFragment> memberInjector = new RemoveFlowFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public RemoveFlowFragment createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    RemoveFlowFragment removeFlowFragment = new RemoveFlowFragment();
    memberInjector.inject(removeFlowFragment, toothpick_scopeForInjection);
    return removeFlowFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
