/*
 * Sets the fragment's ignorePresenter field to the PaymentCodePresenter resolved from the given
 * scope, after construction.
 */
package tj.somon.somontj.ui.payment.phone;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentCodeFragment__MemberInjector implements MemberInjector<PaymentCodeFragment> {
  @Override
  public void inject(PaymentCodeFragment target, Scope scope) {
    target.ignorePresenter = scope.getInstance(tj.somon.somontj.ui.payment.phone.PaymentCodePresenter.class);
  }

}
