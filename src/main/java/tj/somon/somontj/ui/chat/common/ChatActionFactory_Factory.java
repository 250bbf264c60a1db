/*
 * Supplies ChatActionFactory instances through the Dagger Factory interface; every get() call
 * builds a fresh instance, since the constructor takes no dependencies.
 */
package tj.somon.somontj.ui.chat.common;

import dagger.internal.Factory;

public final class ChatActionFactory_Factory implements Factory<ChatActionFactory> {
  @Override
  public ChatActionFactory get() {
    return newInstance();
  }

  /**
   * Static entry point that builds the object directly, so it needs no factory instance.
   */
  public static ChatActionFactory newInstance() {
    return new ChatActionFactory();
  }

  private static final class InstanceHolder {
    private static final ChatActionFactory_Factory INSTANCE = new ChatActionFactory_Factory();
  }
}
