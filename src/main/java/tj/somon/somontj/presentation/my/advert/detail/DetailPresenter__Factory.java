/*
 * Builds a DetailPresenter from four bindings found by class in the given scope: the view, the
 * advert, its category and the profile. They are passed to the constructor in that order. Since
 * neither annotation check returns true, a new presenter is created on each call and none is kept
 * in the scope.
 */
package tj.somon.somontj.presentation.my.advert.detail;

import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.presentation.categoies.Category;

import toothpick.Factory;
import toothpick.Scope;

public final class DetailPresenter__Factory implements Factory<DetailPresenter> {
  @Override
  public DetailPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The view itself comes from the scope, so it must be bound there before the presenter is
    // requested.
    AdDetailView view = (tj.somon.somontj.presentation.my.advert.detail.AdDetailView) targetScope.getInstance(tj.somon.somontj.presentation.my.advert.detail.AdDetailView.class);
    MyAdvert myAdvert = (tj.somon.somontj.domain.entity.MyAdvert) targetScope.getInstance(tj.somon.somontj.domain.entity.MyAdvert.class);
    Category category = (tj.somon.somontj.presentation.categoies.Category) targetScope.getInstance(tj.somon.somontj.presentation.categoies.Category.class);
    Profile profile = (tj.somon.somontj.domain.entity.Profile) targetScope.getInstance(tj.somon.somontj.domain.entity.Profile.class);
    return new DetailPresenter(view, myAdvert, category, profile);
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
