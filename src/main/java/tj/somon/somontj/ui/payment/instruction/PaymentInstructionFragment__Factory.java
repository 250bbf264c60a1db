package tj.somon.somontj.ui.payment.instruction;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentInstructionFragment__Factory implements Factory<PaymentInstructionFragment> {
  @Override
  public PaymentInstructionFragment createInstance(Scope scope) {
    // The fragment has no injected members, so nothing is looked up in the scope.
    PaymentInstructionFragment paymentInstructionFragment = new PaymentInstructionFragment();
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
