/*
 * Produces FavoriteFlowFragment objects. createInstance resolves the target scope, which is just
 * the scope passed in, constructs the fragment, and runs FavoriteFlowFragment__MemberInjector on
 * it, which also covers the field declared in FlowFragment.
 */
package tj.somon.somontj.ui.favorites;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteFlowFragment__Factory implements Factory<FavoriteFlowFragment> {
  private MemberInjector<FavoriteFlowFragment> memberInjector = new FavoriteFlowFragment__MemberInjector();

  @Override public FavoriteFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FavoriteFlowFragment favoriteFlowFragment = new FavoriteFlowFragment();
    memberInjector.inject(favoriteFlowFragment, targetScope);
    return favoriteFlowFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returns false, so the fragment declares no singleton-in-scope annotation.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
