/*
 * Makes a new ResourceManager on each Toothpick request, passing it the Context bound in the
 * requesting scope; getTargetScope returns its argument, so no other scope is consulted.
 */
package tj.somon.somontj.model.system;

import toothpick.Factory;
import toothpick.Scope;

public final class ResourceManager__Factory implements Factory<ResourceManager> {
  @Override
  @SuppressWarnings("unchecked")
  public ResourceManager createInstance(Scope scope) {
    android.content.Context context = getTargetScope(scope).getInstance(android.content.Context.class);
    return new ResourceManager(context);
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
