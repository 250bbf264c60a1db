package tj.somon.somontj.ui.payment.instruction;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentInstructionFragment__Factory implements Factory<PaymentInstructionFragment> {
  private MemberInjector<PaymentInstructionFragment> memberInjector = new PaymentInstructionFragment__MemberInjector();

  @Override
  public PaymentInstructionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaymentInstructionFragment paymentInstructionFragment = new PaymentInstructionFragment();
    // Injection happens before returning, so the presenter field is already set when callers get
    // the fragment.
    memberInjector.inject(paymentInstructionFragment, targetScope);
    return paymentInstructionFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Reports no singleton or scope annotation, so each call builds a new fragment.
    return false;
    }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
    }

}
