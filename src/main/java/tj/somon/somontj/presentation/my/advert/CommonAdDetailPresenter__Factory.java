/*
 * Toothpick factory that builds CommonAdDetailPresenter by looking up each constructor dependency
 * in the given scope and passing them in parameter order. The scope is used unchanged, and no
 * scope or singleton annotation is reported, so the presenter is not tied to a particular scope by
 * this factory.
 */
package tj.somon.somontj.presentation.my.advert;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonAdDetailPresenter__Factory implements Factory<CommonAdDetailPresenter> {
  @Override
  public CommonAdDetailPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AdvertInteractor advertInteractor = scope.getInstance(AdvertInteractor.class);
    GeneralAdDetailView view = scope.getInstance(GeneralAdDetailView.class);
    PaymentInteractor paymentInteractor = scope.getInstance(PaymentInteractor.class);
    ProfileInteractor profileInteractor = scope.getInstance(ProfileInteractor.class);
    SettingsInteractor settingsInteractor = scope.getInstance(SettingsInteractor.class);
    CategoryInteractor categoryInteractor = scope.getInstance(CategoryInteractor.class);
    // The advert id and the history flag are looked up by the bare Integer and Boolean types, so
    // the scope's bindings for those types supply them. A null from either fails when the
    // constructor unboxes it.
    Integer adId = scope.getInstance(Integer.class);
    Boolean showHistoryOnStart = scope.getInstance(Boolean.class);
    return new CommonAdDetailPresenter(advertInteractor, view, paymentInteractor, profileInteractor, settingsInteractor, categoryInteractor, adId, showHistoryOnStart);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
