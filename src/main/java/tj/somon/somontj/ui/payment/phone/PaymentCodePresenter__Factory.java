/*
 * Creates PaymentCodePresenter by constructor injection from five scope lookups: the profile,
 * currency and payment interactors, the schedulers provider and the event tracker. The presenter
 * is returned without caching, and the false flags report no scope or singleton annotation on it.
 */
package tj.somon.somontj.ui.payment.phone;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentCodePresenter__Factory implements Factory<PaymentCodePresenter> {
  @Override
  public PaymentCodePresenter createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all five dependencies come from the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.domain.profile.ProfileInteractor profileInteractor = targetScope.getInstance(tj.somon.somontj.domain.profile.ProfileInteractor.class);
    tj.somon.somontj.model.interactor.currency.CurrencyInteractor currencyInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.currency.CurrencyInteractor.class);
    tj.somon.somontj.domain.payments.interactor.PaymentInteractor paymentInteractor = targetScope.getInstance(tj.somon.somontj.domain.payments.interactor.PaymentInteractor.class);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.statistic.EventTracker eventTracker = targetScope.getInstance(tj.somon.somontj.statistic.EventTracker.class);
    // Arguments follow the constructor's parameter order, which differs from the order
    // PaymentMainPresenter uses.
    return new PaymentCodePresenter(profileInteractor, currencyInteractor, paymentInteractor, schedulersProvider, eventTracker);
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
