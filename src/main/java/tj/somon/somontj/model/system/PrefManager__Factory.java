/*
 * Creates a PrefManager for Toothpick from a Context and a Gson instance, both resolved from the
 * scope passed to createInstance. Both annotation checks are false, so the factory keeps no
 * instance and ties it to no scope.
 */
package tj.somon.somontj.model.system;

import toothpick.Factory;
import toothpick.Scope;

public final class PrefManager__Factory implements Factory<PrefManager> {
  @Override
  @SuppressWarnings("unchecked")
  public PrefManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    com.google.gson.Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    return new PrefManager(context, gson);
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
