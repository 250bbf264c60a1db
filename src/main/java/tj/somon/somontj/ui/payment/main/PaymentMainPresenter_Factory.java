/*
 * Dagger Factory for PaymentMainPresenter, the presenter here with the widest set of dependencies.
 * The constructor stores eight providers, and get asks each for a value and hands all eight to
 * newInstance. newInstance can also be called directly when the dependencies are already at hand.
 * Nothing is cached, so every get call yields a new presenter.
 */
package tj.somon.somontj.ui.payment.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class PaymentMainPresenter_Factory implements Factory<PaymentMainPresenter> {
  /**
   * One provider per presenter constructor parameter, held rather than resolved up front, so each
   * dependency is fetched only when a presenter is built.
   */
  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<AdvertInteractor> advertInteractorProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public PaymentMainPresenter_Factory(
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.advertInteractorProvider = advertInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public PaymentMainPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // from the category interactor to the event tracker. If one provider throws, the later ones
    // are not queried and no presenter is created.
    return newInstance(
        categoryInteractorProvider.get(),
        advertInteractorProvider.get(),
        settingsInteractorProvider.get(),
        paymentInteractorProvider.get(),
        profileInteractorProvider.get(),
        currencyInteractorProvider.get(),
        schedulersProvider.get(),
        eventTrackerProvider.get());
  }

  /**
   * Passes each argument straight through in the order it arrives. Changing the presenter
   * constructor's parameter order therefore needs matching changes both here and in get.
   */
  public static PaymentMainPresenter newInstance(
      CategoryInteractor categoryInteractor,
      AdvertInteractor advertInteractor,
      SettingsInteractor settingsInteractor,
      PaymentInteractor paymentInteractor,
      ProfileInteractor profileInteractor,
      CurrencyInteractor currencyInteractor,
      SchedulersProvider schedulers,
      EventTracker eventTracker) {
    return new PaymentMainPresenter(
        categoryInteractor,
        advertInteractor,
        settingsInteractor,
        paymentInteractor,
        profileInteractor,
        currencyInteractor,
        schedulers,
        eventTracker);
  }
}
