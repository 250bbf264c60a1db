/*
 * Builds AppActivity instances for Toothpick: createInstance calls the no-argument constructor and
 * then hands the new activity to AppActivity__MemberInjector, which fills its fields from the
 * scope that getTargetScope returns unchanged.
 */
package tj.somon.somontj;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppActivity__Factory implements Factory<AppActivity> {
  private MemberInjector<AppActivity> memberInjector = new AppActivity__MemberInjector();

  @Override public AppActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppActivity appActivity = new AppActivity();
    memberInjector.inject(appActivity, targetScope);
    return appActivity;
  }

  /**
   * Both flags return false, and createInstance itself keeps no instance, so every call constructs
   * a new activity.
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
