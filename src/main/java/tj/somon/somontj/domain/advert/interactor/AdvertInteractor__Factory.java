/*
 * Toothpick factory that builds an AdvertInteractor by asking the given scope for an
 * AdRepositoryImpl and passing it to the constructor. With no scope annotations it uses the
 * caller's scope as is and creates a new interactor on each call.
 */
package tj.somon.somontj.domain.advert.interactor;

import tj.somon.somontj.domain.advert.repository.AdRepositoryImpl;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvertInteractor__Factory implements Factory<AdvertInteractor> {
  @Override
  public AdvertInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdRepositoryImpl aAdRepositoryImpl = targetScope.getInstance(AdRepositoryImpl.class);
    return new AdvertInteractor(aAdRepositoryImpl);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
