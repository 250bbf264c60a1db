/*
 * Lets Toothpick build a FavoriteTabFragment. The fragment is constructed with no arguments, and
 * its router is then injected from the scope given to createInstance, since getTargetScope passes
 * that scope through unchanged.
 */
package tj.somon.somontj.ui.favorites;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteTabFragment__Factory implements Factory<FavoriteTabFragment> {
  private MemberInjector<FavoriteTabFragment> memberInjector = new FavoriteTabFragment__MemberInjector();

  @Override public FavoriteTabFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FavoriteTabFragment favoriteTabFragment = new FavoriteTabFragment();
    memberInjector.inject(favoriteTabFragment, targetScope);
    return favoriteTabFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Neither annotation flag is set for this fragment type.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
