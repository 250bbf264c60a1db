/*
 * Builds a FiltersActivity with its no-argument constructor and fills its six injected fields
 * through FiltersActivity__MemberInjector before returning it.
 */
package tj.somon.somontj.ui.filter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FiltersActivity__Factory implements Factory<FiltersActivity> {
  private MemberInjector<FiltersActivity> memberInjector = new FiltersActivity__MemberInjector();

  @Override public FiltersActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FiltersActivity filtersActivity = new FiltersActivity();
    memberInjector.inject(filtersActivity, targetScope);
    return filtersActivity;
  }

  /**
   * The scope is passed through as is, so all six lookups run against the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
