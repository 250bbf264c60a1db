/*
 * Creates a RemoteSearchRepository for Toothpick with an ApiService fetched from the supplied
 * scope, which getTargetScope returns unchanged. Both flags are false, meaning the class has
 * neither a scope annotation nor a singleton annotation.
 */
package tj.somon.somontj.domain.favorites.searches;

import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteSearchRepository__Factory implements Factory<RemoteSearchRepository> {

  @SuppressWarnings("unchecked")
  @Override public RemoteSearchRepository createInstance(Scope scope) {
    return new RemoteSearchRepository(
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
