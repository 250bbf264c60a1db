package tj.somon.somontj.model.interactor.city;

import tj.somon.somontj.model.repository.city.CityRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a CityInteractor around the CityRepository found in the requesting scope.
 */
public final class CityInteractor__Factory implements Factory<CityInteractor> {
  @Override
  public CityInteractor createInstance(Scope scope) {
    CityRepository cityRepository = getTargetScope(scope).getInstance(CityRepository.class);
    return new CityInteractor(cityRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False, so each injection builds a new interactor rather than reusing one.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
