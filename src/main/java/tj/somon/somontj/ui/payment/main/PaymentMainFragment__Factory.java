/*
 * Builds PaymentMainFragment in two steps: the no-argument constructor runs first, then
 * PaymentMainFragment__MemberInjector sets the fragment's presenter from the caller's scope.
 */
package tj.somon.somontj.ui.payment.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentMainFragment__Factory implements Factory<PaymentMainFragment> {
  private MemberInjector<PaymentMainFragment> memberInjector = new PaymentMainFragment__MemberInjector();

  @Override
  public PaymentMainFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaymentMainFragment paymentMainFragment = new PaymentMainFragment();
    // Injection comes after construction, so the presenter field is still unset while the
    // constructor runs.
    memberInjector.inject(paymentMainFragment, targetScope);
    return paymentMainFragment;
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
