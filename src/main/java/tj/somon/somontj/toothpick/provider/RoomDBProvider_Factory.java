/*
 * Builds a new RoomDBProvider on each get call from a single Context provider.
 */
package tj.somon.somontj.toothpick.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomDBProvider_Factory implements Factory<RoomDBProvider> {
  private Provider<Context> contextProvider;

  public RoomDBProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDBProvider get() {
    return provideInstance(contextProvider);
  }

  public static RoomDBProvider provideInstance(Provider<Context> contextProvider) {
    // The Context provider is called once per invocation, and its value goes straight to the
    // constructor.
    return new RoomDBProvider(contextProvider.get());
  }
}
