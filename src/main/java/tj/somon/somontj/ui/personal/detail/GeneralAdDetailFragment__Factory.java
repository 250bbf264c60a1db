/*
 * Builds a GeneralAdDetailFragment for Toothpick. The fragment is constructed first, and only then
 * does GeneralAdDetailFragment__MemberInjector set its presenter and navigation holder. Both are
 * read from the scope passed in, which getTargetScope returns as is. Both annotation checks return
 * false, so this factory reports no singleton and no scope binding.
 */
package tj.somon.somontj.ui.personal.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GeneralAdDetailFragment__Factory implements Factory<GeneralAdDetailFragment> {
  private MemberInjector<GeneralAdDetailFragment> memberInjector = new GeneralAdDetailFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public GeneralAdDetailFragment createInstance(Scope scope) {
    Scope toothpick_scopeForInjection = getTargetScope(scope);
    GeneralAdDetailFragment generalAdDetailFragment = new GeneralAdDetailFragment();
    memberInjector.inject(generalAdDetailFragment, toothpick_scopeForInjection);
    return generalAdDetailFragment;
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
