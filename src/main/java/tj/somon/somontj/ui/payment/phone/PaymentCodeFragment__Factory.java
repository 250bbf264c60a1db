/*
 * Builds PaymentCodeFragment for Toothpick. It runs the no-argument constructor, then lets
 * PaymentCodeFragment__MemberInjector set the presenter field from the scope the caller passed.
 */
package tj.somon.somontj.ui.payment.phone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentCodeFragment__Factory implements Factory<PaymentCodeFragment> {
  /**
   * Created once with the factory and shared by every fragment it builds; the injector class has
   * no fields of its own.
   */
  private MemberInjector<PaymentCodeFragment> memberInjector = new PaymentCodeFragment__MemberInjector();

  @Override
  public PaymentCodeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaymentCodeFragment paymentCodeFragment = new PaymentCodeFragment();
    memberInjector.inject(paymentCodeFragment, targetScope);
    return paymentCodeFragment;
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
