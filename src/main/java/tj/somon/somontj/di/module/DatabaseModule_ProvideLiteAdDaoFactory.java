/*
 * Provides a LiteAdDao by passing the RoomAppDatabase from dbProvider to
 * DatabaseModule.provideLiteAdDao. The module and provider are stored when the factory is built,
 * and the database is resolved only inside get(). The static method serves callers holding a
 * database already. Nothing is cached, so each get() calls the module again.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.repository.categories.LiteAdDao;

public final class DatabaseModule_ProvideLiteAdDaoFactory implements Factory<LiteAdDao> {
  private DatabaseModule module;

  private Provider<RoomAppDatabase> dbProvider;

  public DatabaseModule_ProvideLiteAdDaoFactory(DatabaseModule module,
      Provider<RoomAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  public static DatabaseModule_ProvideLiteAdDaoFactory create(DatabaseModule module,
      Provider<RoomAppDatabase> dbProvider) {
    return new DatabaseModule_ProvideLiteAdDaoFactory(module, dbProvider);
  }

  @Override
  public LiteAdDao get() {
    // The database is fetched from dbProvider on every call.
    return provideLiteAdDao(module, dbProvider.get());
  }

  public static LiteAdDao provideLiteAdDao(DatabaseModule instance, RoomAppDatabase db) {
    // The module method must not return null, otherwise a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.provideLiteAdDao(db));
  }
}
