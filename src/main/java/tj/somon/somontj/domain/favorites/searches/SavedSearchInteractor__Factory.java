/*
 * Creates a SavedSearchInteractor for Toothpick by resolving a SearchRepository from the scope
 * returned by getTargetScope, which is the argument itself. Both annotation flags report false.
 */
package tj.somon.somontj.domain.favorites.searches;

import toothpick.Factory;
import toothpick.Scope;

public final class SavedSearchInteractor__Factory implements Factory<SavedSearchInteractor> {

  @SuppressWarnings("unchecked")
  @Override public SavedSearchInteractor createInstance(Scope scope) {
    return new SavedSearchInteractor(
          getTargetScope(scope).getInstance(SearchRepository.class)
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
