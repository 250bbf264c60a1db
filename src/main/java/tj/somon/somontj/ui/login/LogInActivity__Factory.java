/*
 * Builds LogInActivity objects for Toothpick. createInstance resolves the target scope, constructs
 * the activity, and injects its fields through LogInActivity__MemberInjector before returning it.
 */
package tj.somon.somontj.ui.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LogInActivity__Factory implements Factory<LogInActivity> {
  private MemberInjector<LogInActivity> memberInjector =
      new LogInActivity__MemberInjector();

  @Override public LogInActivity createInstance(Scope scope) {
    // The target scope here is always the one passed in.
    scope = getTargetScope(scope);
    LogInActivity activity = new LogInActivity();
    memberInjector.inject(activity, scope);
    return activity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags return false, so no scope is declared for the created activity.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
