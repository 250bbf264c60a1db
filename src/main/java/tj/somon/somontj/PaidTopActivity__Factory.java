/*
 * Creates a PaidTopActivity for Toothpick and fills its injected fields from the given scope
 * through the member injector. There is no scope or singleton annotation, so the scope passed in
 * is used as is and each call makes a new activity.
 */
package tj.somon.somontj;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PaidTopActivity__Factory implements Factory<PaidTopActivity> {
  @Override
  public PaidTopActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaidTopActivity activity = new PaidTopActivity();
    memberInjector.inject(activity, targetScope);
    return activity;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  private MemberInjector<PaidTopActivity> memberInjector = new PaidTopActivity__MemberInjector();

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
