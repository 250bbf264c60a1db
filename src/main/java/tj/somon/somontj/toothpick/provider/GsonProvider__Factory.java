/*
 * Creates a new GsonProvider without looking anything up, so the scope passed to createInstance is
 * not used. The factory reports no scope or singleton annotation, and its target scope is the
 * scope it receives.
 */
package tj.somon.somontj.toothpick.provider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GsonProvider__Factory implements Factory<GsonProvider> {

  @Override
  public GsonProvider createInstance(Scope scope) {
    return new GsonProvider();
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
