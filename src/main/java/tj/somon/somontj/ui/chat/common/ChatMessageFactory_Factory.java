/*
 * Builds a ChatMessageFactory from Android Resources. The Resources object is pulled from the
 * injected provider on each get(), and a new factory wraps it every time.
 */
package tj.somon.somontj.ui.chat.common;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageFactory_Factory implements Factory<ChatMessageFactory> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Holds the provider unresolved, so Resources is looked up only when get() runs.
   */
  public ChatMessageFactory_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ChatMessageFactory get() {
    return newInstance(resourcesProvider.get());
  }

  public static ChatMessageFactory_Factory create(Provider<Resources> resourcesProvider) {
    return new ChatMessageFactory_Factory(resourcesProvider);
  }

  public static ChatMessageFactory newInstance(Resources resources) {
    return new ChatMessageFactory(resources);
  }
}
