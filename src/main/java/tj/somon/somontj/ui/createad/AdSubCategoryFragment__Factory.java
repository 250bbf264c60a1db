/*
 * Creates sub-category fragments for Toothpick: createInstance builds a fragment with the
 * no-argument constructor and fills its injected fields from the given scope. getTargetScope
 * returns that same scope and both annotation checks return false, so each call yields a fresh,
 * unscoped instance.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdSubCategoryFragment__Factory implements Factory<AdSubCategoryFragment> {
  private MemberInjector<AdSubCategoryFragment> memberInjector = new AdSubCategoryFragment__MemberInjector();

  @Override public AdSubCategoryFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdSubCategoryFragment adSubCategoryFragment = new AdSubCategoryFragment();
    memberInjector.inject(adSubCategoryFragment, targetScope);
    return adSubCategoryFragment;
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
