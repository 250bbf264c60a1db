/*
 * A single static helper stores the given QPay presenter in the fragment's ignoredPresenter field
 * by direct assignment, with no null check.
 */
package tj.somon.somontj.ui.payment.instruction;

public final class QPayPaymentInstructionFragment_MembersInjector {
  public static void injectIgnoredPresenter(
      QPayPaymentInstructionFragment instance,
      QPayPaymentInstructionPresenter ignoredPresenter) {
    instance.ignoredPresenter = ignoredPresenter;
  }
}
