/*
 * Writes the supplied PaymentPhonePresenter into the fragment's ignorePresenter field; null is
 * stored as-is.
 */
package tj.somon.somontj.ui.payment.phone;

public final class PaymentPhoneFragment_MembersInjector {
  public static void injectIgnorePresenter(
      PaymentPhoneFragment instance, PaymentPhonePresenter ignorePresenter) {
    instance.ignorePresenter = ignorePresenter;
  }
}
