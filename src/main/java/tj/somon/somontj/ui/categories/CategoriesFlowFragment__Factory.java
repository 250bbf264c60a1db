/*
 * Produces CategoriesFlowFragment objects for Toothpick: createInstance builds one with the
 * no-argument constructor, then lets CategoriesFlowFragment__MemberInjector set its fields from
 * the same scope before returning it.
 */
package tj.somon.somontj.ui.categories;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CategoriesFlowFragment__Factory implements Factory<CategoriesFlowFragment> {
  private MemberInjector<CategoriesFlowFragment> memberInjector =
      new tj.somon.somontj.ui.categories.CategoriesFlowFragment__MemberInjector();

  public CategoriesFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CategoriesFlowFragment categoriesFlowFragment = new CategoriesFlowFragment();
    memberInjector.inject(categoriesFlowFragment, targetScope);
    return categoriesFlowFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Both annotation flags are false, so the fragment is neither scoped nor kept as a singleton,
  // and each createInstance call makes a new one.
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
