/*
 * Builds an AdRepositoryImpl for Toothpick with an ApiService taken from the given scope.
 * getTargetScope returns that same scope, and both flags report false, meaning the class has
 * neither a scope nor a singleton annotation.
 */
package tj.somon.somontj.domain.advert.repository;

import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

public final class AdRepositoryImpl__Factory implements Factory<AdRepositoryImpl> {

  @SuppressWarnings("unchecked")
  @Override public AdRepositoryImpl createInstance(Scope scope) {
    return new AdRepositoryImpl(
          getTargetScope(scope).getInstance(ApiService.class)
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
