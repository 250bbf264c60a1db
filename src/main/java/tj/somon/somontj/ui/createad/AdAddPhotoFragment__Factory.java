/*
 * Creates AdAddPhotoFragment objects for Toothpick: each createInstance call builds a new fragment
 * with the no-argument constructor and fills its presenter and router through
 * AdAddPhotoFragment__MemberInjector from the requested scope. Both annotation flags report false,
 * so instances are neither scoped nor cached.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AdAddPhotoFragment__Factory implements Factory<AdAddPhotoFragment> {
  private MemberInjector<AdAddPhotoFragment> memberInjector =
      new tj.somon.somontj.ui.createad.AdAddPhotoFragment__MemberInjector();

  public AdAddPhotoFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdAddPhotoFragment adAddPhotoFragment = new AdAddPhotoFragment();
    memberInjector.inject(adAddPhotoFragment, targetScope);
    return adAddPhotoFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
