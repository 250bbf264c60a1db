/*
 * Sets the fragment's ignorePresenter field to the PaymentMainPresenter the given scope returns.
 */
package tj.somon.somontj.ui.payment.main;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentMainFragment__MemberInjector implements MemberInjector<PaymentMainFragment> {
  @Override
  public void inject(PaymentMainFragment target, Scope scope) {
    target.ignorePresenter = scope.getInstance(tj.somon.somontj.ui.payment.main.PaymentMainPresenter.class);
  }

}
