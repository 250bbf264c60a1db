/*
 * Resolves a Context and a PrefManager from the given scope and passes them to a new
 * OkHttpClientProvider.
 */
package tj.somon.somontj.toothpick.provider;

import android.content.Context;

import tj.somon.somontj.model.system.PrefManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {

  @Override
  public OkHttpClientProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so both lookups run against the scope passed to
    // createInstance.
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    PrefManager prefManager = (PrefManager) targetScope.getInstance(PrefManager.class);
    return new OkHttpClientProvider(context, prefManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both flags return false, so no scope or singleton annotation is declared for
   * OkHttpClientProvider.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
