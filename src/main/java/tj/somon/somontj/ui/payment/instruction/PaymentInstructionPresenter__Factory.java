/*
 * Creates PaymentInstructionPresenter with its no-argument constructor, so createInstance never
 * reads the scope. The false flags report no scope or singleton annotation on the presenter.
 */
package tj.somon.somontj.ui.payment.instruction;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentInstructionPresenter__Factory implements Factory<PaymentInstructionPresenter> {
  @Override
  public PaymentInstructionPresenter createInstance(Scope scope) {
    return new PaymentInstructionPresenter();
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
