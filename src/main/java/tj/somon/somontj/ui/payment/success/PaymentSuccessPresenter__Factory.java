/*
 * Builds a PaymentSuccessPresenter for Toothpick by reading its four collaborators from the
 * injection scope and passing them to the constructor. createInstance asks getTargetScope which
 * scope to read, and that is always the scope it was given. Both annotation checks return false,
 * so this factory reports neither a singleton nor a scope binding, and createInstance constructs a
 * new presenter on each call.
 */
package tj.somon.somontj.ui.payment.success;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentSuccessPresenter__Factory implements Factory<PaymentSuccessPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PaymentSuccessPresenter createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    Router router = toothpick_scopeForInjection.getInstance(Router.class);
    AdvertInteractor advertInteractor = toothpick_scopeForInjection.getInstance(AdvertInteractor.class);
    CityInteractor cityInteractor = toothpick_scopeForInjection.getInstance(CityInteractor.class);
    CategoryInteractor categoryInteractor = toothpick_scopeForInjection.getInstance(CategoryInteractor.class);
    // The argument order must match the presenter constructor: router, advert, city, then category
    // interactor.
    return new PaymentSuccessPresenter(router, advertInteractor, cityInteractor, categoryInteractor);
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
