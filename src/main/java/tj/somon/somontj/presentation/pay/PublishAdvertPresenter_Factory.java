/*
 * Dagger factory for PublishAdvertPresenter that keeps nine providers: the city, category, advert,
 * currency, payment and profile interactors, the Cicerone Router, a SchedulersProvider and an
 * EventTracker. get pulls one value from each provider per call and passes them to newInstance,
 * which calls the presenter constructor. Nothing is cached here, so whether two presenters share a
 * dependency depends only on what each provider returns.
 */
package tj.somon.somontj.presentation.pay;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class PublishAdvertPresenter_Factory implements Factory<PublishAdvertPresenter> {
  private Provider<CityInteractor> cityInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<AdvertInteractor> advertInteractorProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<Router> routerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  /**
   * Only stores the providers; none is called until get, so dependencies are resolved when a
   * presenter is built, not when the factory is.
   */
  public PublishAdvertPresenter_Factory(Provider<CityInteractor> cityInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider, Provider<Router> routerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.cityInteractorProvider = cityInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.advertInteractorProvider = advertInteractorProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public PublishAdvertPresenter get() {
    // The argument order must match newInstance and the presenter constructor parameter for
    // parameter; all nine types differ, so swapping two arguments fails to compile rather than
    // silently misrouting a dependency.
    return newInstance(cityInteractorProvider.get(), categoryInteractorProvider.get(), advertInteractorProvider.get(), currencyInteractorProvider.get(), paymentInteractorProvider.get(), profileInteractorProvider.get(), routerProvider.get(), schedulersProvider.get(), eventTrackerProvider.get());
  }

  /**
   * Static entry point that builds a presenter from ready values and bypasses the providers
   * entirely.
   */
  public static PublishAdvertPresenter newInstance(CityInteractor cityInteractor,
      CategoryInteractor categoryInteractor, AdvertInteractor advertInteractor,
      CurrencyInteractor currencyInteractor, PaymentInteractor paymentInteractor,
      ProfileInteractor profileInteractor, Router router, SchedulersProvider schedulers,
      EventTracker eventTracker) {
    return new PublishAdvertPresenter(cityInteractor, categoryInteractor, advertInteractor, currencyInteractor, paymentInteractor, profileInteractor, router, schedulers, eventTracker);
  }
}
