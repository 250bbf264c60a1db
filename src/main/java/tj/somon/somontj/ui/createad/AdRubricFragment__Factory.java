/*
 * Toothpick factory that builds an AdRubricFragment with its no-argument constructor and fills the
 * presenter and router from the given scope through AdRubricFragment__MemberInjector. It declares
 * no scope annotations and resolves in the scope it receives, so each createInstance call returns
 * a new, unscoped fragment.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdRubricFragment__Factory implements Factory<AdRubricFragment> {
  private MemberInjector<AdRubricFragment> memberInjector = new tj.somon.somontj.ui.createad.AdRubricFragment__MemberInjector();

  @Override public AdRubricFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.ui.createad.AdRubricFragment adRubricFragment = new tj.somon.somontj.ui.createad.AdRubricFragment();
    memberInjector.inject(adRubricFragment, targetScope);
    return adRubricFragment;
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
