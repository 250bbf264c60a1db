/*
 * Creates SavedSearchFragment for Toothpick by calling its no-argument constructor. It then
 * injects the preference manager through SavedSearchFragment__MemberInjector, using the caller's
 * scope as returned by getTargetScope.
 */
package tj.somon.somontj.ui.favorites.search;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SavedSearchFragment__Factory implements Factory<SavedSearchFragment> {
  private MemberInjector<SavedSearchFragment> memberInjector = new SavedSearchFragment__MemberInjector();

  @Override public SavedSearchFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedSearchFragment savedSearchFragment = new SavedSearchFragment();
    memberInjector.inject(savedSearchFragment, targetScope);
    return savedSearchFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags return false, so the type declares neither a scope annotation nor a
   * singleton-in-scope annotation.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
