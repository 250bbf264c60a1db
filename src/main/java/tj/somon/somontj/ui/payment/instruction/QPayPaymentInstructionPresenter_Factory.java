/*
 * Dagger Factory that builds a QPayPaymentInstructionPresenter from one PaymentInteractor. The
 * constructor keeps the provider; each get call pulls an interactor from it and passes it to
 * newInstance, which calls the presenter constructor.
 */
package tj.somon.somontj.ui.payment.instruction;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;

public final class QPayPaymentInstructionPresenter_Factory
    implements Factory<QPayPaymentInstructionPresenter> {
  private Provider<PaymentInteractor> paymentInteractorProvider;

  public QPayPaymentInstructionPresenter_Factory(
      Provider<PaymentInteractor> paymentInteractorProvider) {
    this.paymentInteractorProvider = paymentInteractorProvider;
  }

  @Override
  public QPayPaymentInstructionPresenter get() {
    // The provider is asked on every get, so whether presenters share one interactor depends on
    // how that provider was bound.
    return newInstance(paymentInteractorProvider.get());
  }

  public static QPayPaymentInstructionPresenter newInstance(
      PaymentInteractor paymentInteractor) {
    return new QPayPaymentInstructionPresenter(paymentInteractor);
  }
}
