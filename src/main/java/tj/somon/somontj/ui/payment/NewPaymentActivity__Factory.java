/*
 * Builds NewPaymentActivity for Toothpick. createInstance calls the no-argument constructor, then
 * passes the object and the caller's scope to NewPaymentActivity__MemberInjector, which fills the
 * activity's fields.
 */
package tj.somon.somontj.ui.payment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewPaymentActivity__Factory implements Factory<NewPaymentActivity> {
  /**
   * One injector instance per factory, reused for every activity this factory builds.
   */
  private MemberInjector<NewPaymentActivity> memberInjector = new NewPaymentActivity__MemberInjector();

  @Override
  public NewPaymentActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NewPaymentActivity newPaymentActivity = new NewPaymentActivity();
    memberInjector.inject(newPaymentActivity, targetScope);
    return newPaymentActivity;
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
