/*
 * Builds a new CityInteractor on every createInstance call from four dependencies looked up in the
 * scope the caller passes in. That same scope is the target scope, and the factory reports neither
 * a scope annotation nor a singleton-in-scope annotation, so it keeps no instance of its own.
 */
package tj.somon.somontj.model.interactor.city;

import tj.somon.somontj.model.repository.city.LocalCityRepository;
import tj.somon.somontj.model.repository.city.RemoteCityRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a CityInteractor from the local and remote city repositories, preferences and schedulers
 * found in the requesting scope.
 */
public final class CityInteractor__Factory implements Factory<CityInteractor> {
  @Override
  public CityInteractor createInstance(Scope scope) {
    // Lookups for both repositories, preferences and schedulers all go through the requesting
    // scope and its parents.
    Scope targetScope = getTargetScope(scope);
    LocalCityRepository localCityRepository = targetScope.getInstance(LocalCityRepository.class);
    RemoteCityRepository remoteCityRepository = targetScope.getInstance(RemoteCityRepository.class);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The constructor takes the local repository first and the remote one second.
    return new CityInteractor(localCityRepository, remoteCityRepository, prefManager, schedulersProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
