/*
 * Builds the RoomAppDatabase by passing a Context to DatabaseModule.get. The context provider is
 * resolved only when get() runs, and proxyGet offers the same call to code that already has a
 * Context. Whether callers share one database depends on how this factory is bound, because
 * nothing here caches.
 */
package tj.somon.somontj.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;

public final class DatabaseModule_GetFactory implements Factory<RoomAppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_GetFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomAppDatabase get() {
    return proxyGet(module, contextProvider.get());
  }

  public static DatabaseModule_GetFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_GetFactory(module, contextProvider);
  }

  public static RoomAppDatabase proxyGet(DatabaseModule instance, Context context) {
    // A null database from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.get(context));
  }
}
