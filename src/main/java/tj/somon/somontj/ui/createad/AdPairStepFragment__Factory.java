/*
 * Builds AdPairStepFragment instances. Each createInstance call makes a new fragment and injects
 * its router and presenter from the scope passed in, because getTargetScope returns that scope
 * unchanged; both annotation checks report false.
 */
package tj.somon.somontj.ui.createad;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdPairStepFragment__Factory implements Factory<AdPairStepFragment> {
  private MemberInjector<AdPairStepFragment> memberInjector = new AdPairStepFragment__MemberInjector();

  @Override
  public AdPairStepFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdPairStepFragment instance = new AdPairStepFragment();
    memberInjector.inject(instance, targetScope);
    return instance;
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
