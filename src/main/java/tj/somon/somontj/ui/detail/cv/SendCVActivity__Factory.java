/*
 * Creates SendCVActivity through its no-argument constructor. Before returning it, the factory
 * fills its injected field with SendCVActivity__MemberInjector, using the unchanged scope that
 * getTargetScope returns.
 */
package tj.somon.somontj.ui.detail.cv;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SendCVActivity__Factory implements Factory<SendCVActivity> {
  private MemberInjector<SendCVActivity> memberInjector = new SendCVActivity__MemberInjector();

  @Override public SendCVActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SendCVActivity sendCVActivity = new SendCVActivity();
    memberInjector.inject(sendCVActivity, targetScope);
    return sendCVActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so the factory declares no scope annotation and no singleton-in-scope
   * annotation for this type.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
