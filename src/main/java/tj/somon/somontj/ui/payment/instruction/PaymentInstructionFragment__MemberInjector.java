/*
 * Sets the fragment's ignoredPresenter field to the PaymentInstructionPresenter the given scope
 * returns, after the fragment has been constructed.
 */
package tj.somon.somontj.ui.payment.instruction;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentInstructionFragment__MemberInjector implements MemberInjector<PaymentInstructionFragment> {
  @Override
  public void inject(PaymentInstructionFragment target, Scope scope) {
    target.ignoredPresenter = scope.getInstance(tj.somon.somontj.ui.payment.instruction.PaymentInstructionPresenter.class);
  }

}
