/*
 * Creates a RemoteAdvertRepositoryImpl for Toothpick, resolving an ApiService and a
 * LocalCityRepository from the passed scope in constructor order. getTargetScope returns that same
 * scope, and the false flags report that the class has neither a scope annotation nor a
 * singleton-in-scope annotation.
 */
package tj.somon.somontj.domain.my.advert.repository;

import tj.somon.somontj.model.repository.city.LocalCityRepository;
import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteAdvertRepositoryImpl__Factory implements Factory<RemoteAdvertRepositoryImpl> {

  @SuppressWarnings("unchecked")
  @Override public RemoteAdvertRepositoryImpl createInstance(Scope scope) {
    return new RemoteAdvertRepositoryImpl(
          getTargetScope(scope).getInstance(ApiService.class),
          getTargetScope(scope).getInstance(LocalCityRepository.class)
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
