/*
 * Stores the given PaymentCodePresenter in the fragment's ignorePresenter field by plain
 * assignment.
 */
package tj.somon.somontj.ui.payment.phone;

public final class PaymentCodeFragment_MembersInjector {
  public static void injectIgnorePresenter(
      PaymentCodeFragment instance, PaymentCodePresenter ignorePresenter) {
    instance.ignorePresenter = ignorePresenter;
  }
}
