package tj.somon.somontj.presentation.my.advert.history;

import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a HistoryPresenter from the AdvertInteractor and MyAdvert bound in the given scope. Both
 * lookups go by class, and both values go straight to the constructor. No singleton or scope
 * annotation is reported, so a new presenter is built each time.
 */
public final class HistoryPresenter__Factory implements Factory<HistoryPresenter> {
  @Override
  public HistoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdvertInteractor advertInteractor = (tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor) targetScope.getInstance(tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor.class);
    // The MyAdvert binding in this scope decides which advert's history the presenter shows.
    MyAdvert myAdvert = (tj.somon.somontj.domain.entity.MyAdvert) targetScope.getInstance(tj.somon.somontj.domain.entity.MyAdvert.class);
    return new HistoryPresenter(advertInteractor, myAdvert);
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
