/*
 * Sets the fragment's ignorePresenter field to the PaymentPhonePresenter the given scope returns.
 */
package tj.somon.somontj.ui.payment.phone;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentPhoneFragment__MemberInjector implements MemberInjector<PaymentPhoneFragment> {
  @Override
  public void inject(PaymentPhoneFragment target, Scope scope) {
    target.ignorePresenter = scope.getInstance(tj.somon.somontj.ui.payment.phone.PaymentPhonePresenter.class);
  }

}
