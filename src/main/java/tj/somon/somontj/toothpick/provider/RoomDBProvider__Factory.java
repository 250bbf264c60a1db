/*
 * Creates a RoomDBProvider from a Context looked up in the given scope. The factory reports no
 * scope or singleton annotation.
 */
package tj.somon.somontj.toothpick.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RoomDBProvider__Factory implements Factory<RoomDBProvider> {

  @Override
  public RoomDBProvider createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the Context is found in the scope passed
    // to createInstance.
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    return new RoomDBProvider(context);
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
