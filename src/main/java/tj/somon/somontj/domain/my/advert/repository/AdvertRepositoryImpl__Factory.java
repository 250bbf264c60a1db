/*
 * Gives Toothpick a new AdvertRepositoryImpl through its no-argument constructor, so the scope is
 * never asked for dependencies. getTargetScope returns the given scope and both flags are false.
 */
package tj.somon.somontj.domain.my.advert.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvertRepositoryImpl__Factory implements Factory<AdvertRepositoryImpl> {

  @SuppressWarnings("unchecked")
  @Override public AdvertRepositoryImpl createInstance(Scope scope) {
    return new AdvertRepositoryImpl();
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
