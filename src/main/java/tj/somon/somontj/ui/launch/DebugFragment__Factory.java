/*
 * Builds a DebugFragment with its no-argument constructor and fills its fields through
 * DebugFragment__MemberInjector, resolving them from the scope passed in, since getTargetScope
 * returns that scope unchanged.
 */
package tj.somon.somontj.ui.launch;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Generated code from Toothpick. Do not modify!
public final class DebugFragment__Factory implements Factory<DebugFragment> {
  private MemberInjector<DebugFragment> memberInjector = new DebugFragment__MemberInjector();

  @Override public DebugFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DebugFragment debugFragment = new DebugFragment();
    // Injection runs after construction, so the fragment's constructor cannot use router,
    // prefManager or schedulers yet.
    memberInjector.inject(debugFragment, targetScope);
    return debugFragment;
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
