/*
 * Produces SelectCategoryActivity objects for Toothpick: createInstance builds one with the
 * no-argument constructor and passes it, with the unchanged caller scope, to
 * SelectCategoryActivity__MemberInjector, which sets its navigator holder, flow launcher and
 * message notifier. Both annotation checks return false, so each call yields a new unscoped
 * object.
 */
package tj.somon.somontj.ui.categories.select;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SelectCategoryActivity__Factory implements Factory<SelectCategoryActivity> {
  private MemberInjector<SelectCategoryActivity> memberInjector =
      new tj.somon.somontj.ui.categories.select.SelectCategoryActivity__MemberInjector();

  public SelectCategoryActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SelectCategoryActivity selectCategoryActivity = new SelectCategoryActivity();
    memberInjector.inject(selectCategoryActivity, targetScope);
    return selectCategoryActivity;
  }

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
