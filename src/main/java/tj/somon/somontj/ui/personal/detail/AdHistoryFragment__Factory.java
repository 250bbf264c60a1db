/*
 * Creates an AdHistoryFragment for Toothpick in two steps. The fragment is built with its
 * no-argument constructor, then AdHistoryFragment__MemberInjector fills its injected fields. The
 * fields are read from the scope that getTargetScope returns, which is the scope passed in. Both
 * annotation checks return false, so no singleton or scope binding is reported.
 */
package tj.somon.somontj.ui.personal.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdHistoryFragment__Factory implements Factory<AdHistoryFragment> {
  private MemberInjector<AdHistoryFragment> memberInjector = new AdHistoryFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public AdHistoryFragment createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    AdHistoryFragment adHistoryFragment = new AdHistoryFragment();
    memberInjector.inject(adHistoryFragment, toothpick_scopeForInjection);
    return adHistoryFragment;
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
