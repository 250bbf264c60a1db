/*
 * Creates PaymentMainPresenter by constructor injection. createInstance pulls each interactor, the
 * schedulers provider and the event tracker from the scope, then passes them in the order the
 * constructor declares. Nothing is cached here, and the false annotation flags tell Toothpick the
 * presenter carries no scope or singleton annotation.
 */
package tj.somon.somontj.ui.payment.main;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentMainPresenter__Factory implements Factory<PaymentMainPresenter> {
  @Override
  public PaymentMainPresenter createInstance(Scope scope) {
    // All eight dependencies come from one target scope, which here is the scope passed in.
    Scope targetScope = getTargetScope(scope);
    // Lookups run one after another; if any of them throws, the exception propagates and no
    // presenter is built.
    tj.somon.somontj.model.interactor.category.CategoryInteractor categoryInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.category.CategoryInteractor.class);
    tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor advertInteractor = targetScope.getInstance(tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor.class);
    tj.somon.somontj.domain.settings.interactor.SettingsInteractor settingsInteractor = targetScope.getInstance(tj.somon.somontj.domain.settings.interactor.SettingsInteractor.class);
    tj.somon.somontj.domain.payments.interactor.PaymentInteractor paymentInteractor = targetScope.getInstance(tj.somon.somontj.domain.payments.interactor.PaymentInteractor.class);
    tj.somon.somontj.domain.profile.ProfileInteractor profileInteractor = targetScope.getInstance(tj.somon.somontj.domain.profile.ProfileInteractor.class);
    tj.somon.somontj.model.interactor.currency.CurrencyInteractor currencyInteractor = targetScope.getInstance(tj.somon.somontj.model.interactor.currency.CurrencyInteractor.class);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.statistic.EventTracker eventTracker = targetScope.getInstance(tj.somon.somontj.statistic.EventTracker.class);
    // Argument order must match the constructor's parameters. Each argument has a distinct type,
    // so swapping two would not compile, but a new constructor parameter needs a matching lookup
    // above.
    return new PaymentMainPresenter(categoryInteractor, advertInteractor, settingsInteractor, paymentInteractor, profileInteractor, currencyInteractor, schedulersProvider, eventTracker);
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
