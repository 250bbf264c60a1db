/*
 * Provides a CityDao by handing the RoomAppDatabase from dbProvider to
 * DatabaseModule.provideCityDao. The database is resolved each time get() runs, and the static
 * method skips the provider when a database is already at hand. No DAO is cached, so each call
 * asks the module again.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.repository.city.CityDao;

public final class DatabaseModule_ProvideCityDaoFactory implements Factory<CityDao> {
  private final DatabaseModule module;

  private final Provider<RoomAppDatabase> dbProvider;

  public DatabaseModule_ProvideCityDaoFactory(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CityDao get() {
    // dbProvider is resolved on every call rather than stored.
    return provideCityDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideCityDaoFactory create(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    return new DatabaseModule_ProvideCityDaoFactory(module, dbProvider);
  }

  public static CityDao provideCityDao(DatabaseModule instance, RoomAppDatabase db) {
    // A null DAO from the module method fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCityDao(db));
  }
}
