/*
 * Toothpick factory that builds an AdPriceFragment with its no-argument constructor and fills the
 * router and presenter from the given scope through AdPriceFragment__MemberInjector. It declares
 * no scope annotations and resolves in the scope it receives, so each createInstance call returns
 * a new, unscoped fragment.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdPriceFragment__Factory implements Factory<AdPriceFragment> {
  private MemberInjector<AdPriceFragment> memberInjector = new tj.somon.somontj.ui.createad.AdPriceFragment__MemberInjector();

  @Override public AdPriceFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.ui.createad.AdPriceFragment adPriceFragment = new tj.somon.somontj.ui.createad.AdPriceFragment();
    memberInjector.inject(adPriceFragment, targetScope);
    return adPriceFragment;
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
