/*
 * Creates a CityInteractor for Toothpick by resolving a CityRepository and then a
 * SchedulersProvider from the supplied scope, matching the constructor's argument order.
 * getTargetScope returns the same scope, and the two flags report no scope or singleton-in-scope
 * annotation.
 */
package tj.somon.somontj.domain.city;

import tj.somon.somontj.model.repository.city.CityRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CityInteractor__Factory implements Factory<CityInteractor> {

  @SuppressWarnings("unchecked")
  @Override public CityInteractor createInstance(Scope scope) {
    return new CityInteractor(
          getTargetScope(scope).getInstance(CityRepository.class),
          getTargetScope(scope).getInstance(SchedulersProvider.class)
        );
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
