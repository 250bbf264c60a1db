/*
 * Creates CreateAdActivity instances for Toothpick: createInstance calls the no-argument
 * constructor, then CreateAdActivity__MemberInjector fills the profile and category interactor
 * fields. getTargetScope returns the scope it is given, so injection uses the caller's scope
 * unchanged.
 */
package tj.somon.somontj;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreateAdActivity__Factory implements Factory<CreateAdActivity> {
  private MemberInjector<CreateAdActivity> memberInjector = new CreateAdActivity__MemberInjector();

  @Override public CreateAdActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CreateAdActivity createAdActivity = new CreateAdActivity();
    memberInjector.inject(createAdActivity, targetScope);
    return createAdActivity;
  }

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
