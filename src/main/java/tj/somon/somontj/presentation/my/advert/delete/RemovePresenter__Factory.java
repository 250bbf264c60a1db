/*
 * Builds a RemovePresenter by resolving an Integer id, a RemoveType and an AdvertInteractor from
 * the given scope by class, then passing them to its constructor in that order. Both annotation
 * checks return false, so every call creates a new presenter.
 */
package tj.somon.somontj.presentation.my.advert.delete;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.ui.personal.detail.RemoveType;

import toothpick.Factory;
import toothpick.Scope;

public final class RemovePresenter__Factory implements Factory<RemovePresenter> {
  @Override
  public RemovePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved by the Integer class with no name, so the scope's Integer binding decides which
    // advert is removed.
    Integer id = (java.lang.Integer) targetScope.getInstance(java.lang.Integer.class);
    RemoveType type = (tj.somon.somontj.ui.personal.detail.RemoveType) targetScope.getInstance(tj.somon.somontj.ui.personal.detail.RemoveType.class);
    AdvertInteractor advertInteractor = (tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor) targetScope.getInstance(tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor.class);
    return new RemovePresenter(id, type, advertInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolves from the scope it receives, without moving to a parent or child scope.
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
