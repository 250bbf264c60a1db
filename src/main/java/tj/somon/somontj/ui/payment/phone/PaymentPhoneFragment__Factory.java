/*
 * Builds PaymentPhoneFragment. The no-argument constructor runs first, then
 * PaymentPhoneFragment__MemberInjector assigns the presenter from the caller's scope, which
 * getTargetScope passes through unchanged.
 */
package tj.somon.somontj.ui.payment.phone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentPhoneFragment__Factory implements Factory<PaymentPhoneFragment> {
  private MemberInjector<PaymentPhoneFragment> memberInjector = new PaymentPhoneFragment__MemberInjector();

  @Override
  public PaymentPhoneFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaymentPhoneFragment paymentPhoneFragment = new PaymentPhoneFragment();
    // Until this call the presenter field is unset, so the constructor must not touch it.
    memberInjector.inject(paymentPhoneFragment, targetScope);
    return paymentPhoneFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
    }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
    }

}
