package tj.somon.somontj.presentation.pay;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a PublishAdvertPresenter from nine dependencies, each resolved by class from the given
 * scope. The set covers city, category, advert, currency, payment and profile interactors, plus
 * the router, the schedulers provider and the event tracker. The local variables are passed in the
 * order the constructor takes them. Each lookup can only succeed if the scope or one of its
 * parents has a binding for that class. Both annotation checks return false, so Toothpick creates
 * a new presenter on every request and does not cache it in the scope.
 */
public final class PublishAdvertPresenter__Factory implements Factory<PublishAdvertPresenter> {
  @Override
  public PublishAdvertPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CityInteractor cityInteractor = (tj.somon.somontj.model.interactor.city.CityInteractor) targetScope.getInstance(tj.somon.somontj.model.interactor.city.CityInteractor.class);
    CategoryInteractor categoryInteractor = (tj.somon.somontj.model.interactor.category.CategoryInteractor) targetScope.getInstance(tj.somon.somontj.model.interactor.category.CategoryInteractor.class);
    AdvertInteractor advertInteractor = (tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor) targetScope.getInstance(tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor.class);
    CurrencyInteractor currencyInteractor = (tj.somon.somontj.model.interactor.currency.CurrencyInteractor) targetScope.getInstance(tj.somon.somontj.model.interactor.currency.CurrencyInteractor.class);
    PaymentInteractor paymentInteractor = (tj.somon.somontj.domain.payments.interactor.PaymentInteractor) targetScope.getInstance(tj.somon.somontj.domain.payments.interactor.PaymentInteractor.class);
    ProfileInteractor profileInteractor = (tj.somon.somontj.domain.profile.ProfileInteractor) targetScope.getInstance(tj.somon.somontj.domain.profile.ProfileInteractor.class);
    // The Router comes from the same scope as the activity's router field, so both use whichever
    // Router is bound there.
    Router router = (ru.terrakok.cicerone.Router) targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    SchedulersProvider schedulersProvider = (tj.somon.somontj.model.system.SchedulersProvider) targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    // EventTracker is named in full here because it has no import in this file.
    tj.somon.somontj.statistic.EventTracker eventTracker = (tj.somon.somontj.statistic.EventTracker) targetScope.getInstance(tj.somon.somontj.statistic.EventTracker.class);
    return new PublishAdvertPresenter(cityInteractor, categoryInteractor, advertInteractor, currencyInteractor, paymentInteractor, profileInteractor, router, schedulersProvider, eventTracker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the given scope unchanged, so every lookup above uses the requesting scope.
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
