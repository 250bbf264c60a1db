/*
 * Provides a CategoryDao by passing the RoomAppDatabase from dbProvider to
 * DatabaseModule.provideCategoryDao. The database is fetched from its provider on each get().
 * Which database instance the DAO comes from therefore depends on how dbProvider is bound. The
 * static method accepts an existing database directly.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.repository.categories.CategoryDao;

public final class DatabaseModule_ProvideCategoryDaoFactory implements Factory<CategoryDao> {
  private final DatabaseModule module;

  private final Provider<RoomAppDatabase> dbProvider;

  public DatabaseModule_ProvideCategoryDaoFactory(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDao get() {
    // The database provider is queried on every call, not once at construction.
    return provideCategoryDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideCategoryDaoFactory create(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    return new DatabaseModule_ProvideCategoryDaoFactory(module, dbProvider);
  }

  public static CategoryDao provideCategoryDao(DatabaseModule instance, RoomAppDatabase db) {
    // If the module method returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryDao(db));
  }
}
