/*
 * Provides a DistrictDao by giving the RoomAppDatabase from dbProvider to
 * DatabaseModule.provideDistrictDao. The database is fetched only inside get(), so this factory
 * can be built before the database exists. The static method takes a database directly, and no
 * result is cached.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.repository.city.DistrictDao;

public final class DatabaseModule_ProvideDistrictDaoFactory implements Factory<DistrictDao> {
  private final DatabaseModule module;

  private final Provider<RoomAppDatabase> dbProvider;

  public DatabaseModule_ProvideDistrictDaoFactory(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DistrictDao get() {
    // The provider is queried each time, so a new module call follows every get().
    return provideDistrictDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideDistrictDaoFactory create(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    return new DatabaseModule_ProvideDistrictDaoFactory(module, dbProvider);
  }

  public static DistrictDao provideDistrictDao(DatabaseModule instance, RoomAppDatabase db) {
    // A null return from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDistrictDao(db));
  }
}
