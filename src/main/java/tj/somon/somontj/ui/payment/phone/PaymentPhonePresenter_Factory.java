/*
 * Dagger Factory for PaymentPhonePresenter, built from a PrefManager, a PaymentInteractor and a
 * SettingsInteractor. get fetches one value from each held provider in that order and passes them
 * to newInstance, which calls the presenter constructor. A new presenter comes back on each call.
 */
package tj.somon.somontj.ui.payment.phone;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.system.PrefManager;

public final class PaymentPhonePresenter_Factory implements Factory<PaymentPhonePresenter> {
  private Provider<PrefManager> preferenceProvider;

  private Provider<PaymentInteractor> paymentInteractorProvider;

  private Provider<SettingsInteractor> settingInteractorProvider;

  public PaymentPhonePresenter_Factory(
      Provider<PrefManager> preferenceProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SettingsInteractor> settingInteractorProvider) {
    this.preferenceProvider = preferenceProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.settingInteractorProvider = settingInteractorProvider;
  }

  @Override
  public PaymentPhonePresenter get() {
    // Each call queries all three providers again, so presenters share dependencies only if the
    // providers themselves return shared objects.
    return newInstance(
        preferenceProvider.get(),
        paymentInteractorProvider.get(),
        settingInteractorProvider.get());
  }

  public static PaymentPhonePresenter newInstance(
      PrefManager preference,
      PaymentInteractor paymentInteractor,
      SettingsInteractor settingInteractor) {
    return new PaymentPhonePresenter(preference, paymentInteractor, settingInteractor);
  }
}
