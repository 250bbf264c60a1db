/*
 * Builds AdActivity instances for Toothpick. createInstance calls the no-argument constructor,
 * then hands the new object and the scope from getTargetScope to AdActivity__MemberInjector, so
 * the activity's fields are filled before it is returned.
 */
package tj.somon.somontj.ui.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdActivity__Factory implements Factory<AdActivity> {
  private MemberInjector<AdActivity> memberInjector = new AdActivity__MemberInjector();

  @Override public AdActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdActivity adActivity = new AdActivity();
    memberInjector.inject(adActivity, targetScope);
    return adActivity;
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
