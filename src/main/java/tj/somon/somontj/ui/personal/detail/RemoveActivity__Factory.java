/*
 * Creates a RemoveActivity for Toothpick. The activity is constructed with no arguments, then
 * RemoveActivity__MemberInjector fills its navigation fields from the scope given, which
 * getTargetScope returns unchanged. Both annotation checks return false, so no singleton or scope
 * binding is reported.
 */
package tj.somon.somontj.ui.personal.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RemoveActivity__Factory implements Factory<RemoveActivity> {
  private MemberInjector<RemoveActivity> memberInjector = new RemoveActivity__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public RemoveActivity createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    RemoveActivity removeActivity = new RemoveActivity();
    memberInjector.inject(removeActivity, toothpick_scopeForInjection);
    return removeActivity;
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
