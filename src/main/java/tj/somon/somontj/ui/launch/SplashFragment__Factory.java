/*
 * Builds a SplashFragment with its no-argument constructor, then has
 * SplashFragment__MemberInjector assign router, deviceInteractor and prefManager from the scope
 * passed in, which getTargetScope returns unchanged.
 */
package tj.somon.somontj.ui.launch;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Generated code from Toothpick. Do not modify!
public final class SplashFragment__Factory implements Factory<SplashFragment> {
  private MemberInjector<SplashFragment> memberInjector = new SplashFragment__MemberInjector();

  @Override public SplashFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SplashFragment splashFragment = new SplashFragment();
    memberInjector.inject(splashFragment, targetScope);
    return splashFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags are false, so the factory declares no scope or singleton for SplashFragment.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
