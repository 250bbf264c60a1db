/*
 * Creates AdSuggestFragment instances for Toothpick by calling the no-argument constructor and
 * injecting fields from the given scope. Since the target scope is the scope passed in and both
 * annotation checks return false, every call returns a new instance.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdSuggestFragment__Factory implements Factory<AdSuggestFragment> {
  private MemberInjector<AdSuggestFragment> memberInjector = new AdSuggestFragment__MemberInjector();

  @Override public AdSuggestFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdSuggestFragment adSuggestFragment = new AdSuggestFragment();
    memberInjector.inject(adSuggestFragment, targetScope);
    return adSuggestFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
