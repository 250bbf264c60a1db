package tj.somon.somontj;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates the activity and injects its members from the scope returned by getTargetScope.
 */
public final class SuccessAdvertActivity__Factory implements Factory<SuccessAdvertActivity> {
  private MemberInjector<SuccessAdvertActivity> memberInjector = new tj.somon.somontj.SuccessAdvertActivity__MemberInjector();

  @Override
  public SuccessAdvertActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SuccessAdvertActivity activity = new SuccessAdvertActivity();
    memberInjector.inject(activity, targetScope);
    return activity;
  }

  /**
   * Indicates if a scope annotation is bound to this factory.
   *
   * @return false since no scope annotation has been specified for instances of {@link
   *     SuccessAdvertActivity}.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Indicates if instances are provided as singletons in their scope.
   *
   * @return false since instances of {@link SuccessAdvertActivity} are not provided as singletons.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // With no scope annotation, the scope passed in is used unchanged.
    return scope;
  }
}
