/*
 * Produces DetailFragment instances for Toothpick. Each call constructs a new fragment and lets
 * DetailFragment__MemberInjector fill its fields from the incoming scope, since getTargetScope
 * returns that scope unchanged. Both annotation checks return false, so no singleton or scope
 * binding is reported.
 */
package tj.somon.somontj.ui.personal.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragment__Factory implements Factory<DetailFragment> {
  private MemberInjector<DetailFragment> memberInjector = new DetailFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public DetailFragment createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    DetailFragment detailFragment = new DetailFragment();
    memberInjector.inject(detailFragment, toothpick_scopeForInjection);
    return detailFragment;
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
