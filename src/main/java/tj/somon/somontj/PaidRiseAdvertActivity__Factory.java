/*
 * Produces PaidRiseAdvertActivity instances for Toothpick by constructing the activity and running
 * PaidRiseAdvertActivity__MemberInjector on it against the caller's scope.
 */
package tj.somon.somontj;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaidRiseAdvertActivity__Factory implements Factory<PaidRiseAdvertActivity> {
  private MemberInjector<PaidRiseAdvertActivity> memberInjector = new PaidRiseAdvertActivity__MemberInjector();

  @Override public PaidRiseAdvertActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaidRiseAdvertActivity paidRiseAdvertActivity = new PaidRiseAdvertActivity();
    memberInjector.inject(paidRiseAdvertActivity, targetScope);
    return paidRiseAdvertActivity;
  }

  /**
   * With both flags false, neither a scope annotation nor singleton-in-scope marking applies to
   * this class, and createInstance builds a new activity on every call.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
