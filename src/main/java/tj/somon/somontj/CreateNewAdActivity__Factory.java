/*
 * Makes CreateNewAdActivity instances: each createInstance call constructs a new activity and
 * passes it to CreateNewAdActivity__MemberInjector, together with the caller's scope, which
 * getTargetScope leaves unchanged. Both annotation flags return false, so the factory declares no
 * scope and no singleton binding.
 */
package tj.somon.somontj;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreateNewAdActivity__Factory implements Factory<CreateNewAdActivity> {
  private MemberInjector<CreateNewAdActivity> memberInjector = new CreateNewAdActivity__MemberInjector();

  @Override public CreateNewAdActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CreateNewAdActivity createNewAdActivity = new CreateNewAdActivity();
    memberInjector.inject(createNewAdActivity, targetScope);
    return createNewAdActivity;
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
