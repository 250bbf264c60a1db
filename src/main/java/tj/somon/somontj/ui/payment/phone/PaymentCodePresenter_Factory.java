/*
 * Dagger Factory for PaymentCodePresenter. The constructor keeps five providers, and each get call
 * draws one value from every provider. It passes them to newInstance, which forwards them
 * unchanged to the presenter constructor.
 */
package tj.somon.somontj.ui.payment.phone;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class PaymentCodePresenter_Factory implements Factory<PaymentCodePresenter> {
  /**
   * Providers stay unresolved until get, so dependencies are fetched per presenter rather than
   * when the factory is built.
   */
  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public PaymentCodePresenter_Factory(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public PaymentCodePresenter get() {
    // Providers are read in argument order, from the profile interactor to the event tracker. An
    // exception from one stops the rest, and no presenter results.
    return newInstance(
        profileInteractorProvider.get(),
        currencyInteractorProvider.get(),
        paymentInteractorProvider.get(),
        schedulersProvider.get(),
        eventTrackerProvider.get());
  }

  /**
   * This parameter order differs from PaymentMainPresenter's, with profile and currency before
   * payment, so each factory must stay aligned with its own presenter constructor.
   */
  public static PaymentCodePresenter newInstance(
      ProfileInteractor profileInteractor,
      CurrencyInteractor currencyInteractor,
      PaymentInteractor paymentInteractor,
      SchedulersProvider schedulers,
      EventTracker eventTracker) {
    return new PaymentCodePresenter(
        profileInteractor, currencyInteractor, paymentInteractor, schedulers, eventTracker);
  }
}
