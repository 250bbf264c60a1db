/*
 * Dagger factory: each get call takes a PrefManager from the provider and passes it to
 * newInstance, which builds a new ChatFactory. This factory itself caches nothing.
 */
package tj.somon.somontj.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.PrefManager;

public final class ChatFactory_Factory implements Factory<ChatFactory> {
  private Provider<PrefManager> prefManagerProvider;

  public ChatFactory_Factory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public ChatFactory get() {
    return newInstance(prefManagerProvider.get());
  }

  public static ChatFactory newInstance(PrefManager prefManager) {
    return new ChatFactory(prefManager);
  }
}
