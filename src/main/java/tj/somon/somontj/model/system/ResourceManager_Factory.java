/*
 * Builds ResourceManager for Dagger. get takes the current Context from its provider and passes it
 * to newInstance, so every call gives a new manager. newInstance also serves callers that already
 * hold a Context.
 */
package tj.somon.somontj.model.system;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceManager_Factory implements Factory<ResourceManager> {
  private final Provider<Context> contextProvider;

  public ResourceManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    return newInstance(contextProvider.get());
  }

  public static ResourceManager_Factory create(Provider<Context> contextProvider) {
    return new ResourceManager_Factory(contextProvider);
  }

  public static ResourceManager newInstance(Context context) {
    return new ResourceManager(context);
  }
}
