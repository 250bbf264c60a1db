/*
 * Toothpick factory for CategoryFlowLauncher: each createInstance call fetches the Cicerone Router
 * from the requesting scope and wraps it in a new launcher. Both annotation flags are false, so no
 * instance is kept.
 */
package tj.somon.somontj.presentation.categoies;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryFlowLauncher__Factory implements Factory<CategoryFlowLauncher> {
  @Override
  @SuppressWarnings("unchecked")
  public CategoryFlowLauncher createInstance(Scope scope) {
    ru.terrakok.cicerone.Router router = getTargetScope(scope).getInstance(ru.terrakok.cicerone.Router.class);
    return new CategoryFlowLauncher(router);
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
