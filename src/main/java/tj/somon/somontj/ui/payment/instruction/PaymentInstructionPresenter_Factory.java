/*
 * Dagger Factory for PaymentInstructionPresenter, which takes no dependencies, so get and
 * newInstance both build a fresh presenter on every call.
 */
package tj.somon.somontj.ui.payment.instruction;

import dagger.internal.Factory;

public final class PaymentInstructionPresenter_Factory
    implements Factory<PaymentInstructionPresenter> {
  @Override
  public PaymentInstructionPresenter get() {
    return newInstance();
  }

  public static PaymentInstructionPresenter newInstance() {
    return new PaymentInstructionPresenter();
  }

  /**
   * Holder idiom: the JVM creates the shared factory INSTANCE only when this nested class is first
   * touched.
   */
  private static final class InstanceHolder {
    private static final PaymentInstructionPresenter_Factory INSTANCE =
        new PaymentInstructionPresenter_Factory();
  }
}
