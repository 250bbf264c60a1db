/*
 * Provides a LiteCategoryDao by passing the RoomAppDatabase from dbProvider to
 * DatabaseModule.provideLiteCategoryDao. The database provider is read lazily inside get(). The
 * static provideLiteCategoryDao does the same call with a database supplied by the caller. No DAO
 * is stored, so the module method runs on every request.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.repository.categories.LiteCategoryDao;

public final class DatabaseModule_ProvideLiteCategoryDaoFactory implements Factory<LiteCategoryDao> {
  private final DatabaseModule module;

  private final Provider<RoomAppDatabase> dbProvider;

  public DatabaseModule_ProvideLiteCategoryDaoFactory(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiteCategoryDao get() {
    // dbProvider is resolved on each call instead of once at construction.
    return provideLiteCategoryDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideLiteCategoryDaoFactory create(
      DatabaseModule module, Provider<RoomAppDatabase> dbProvider) {
    return new DatabaseModule_ProvideLiteCategoryDaoFactory(module, dbProvider);
  }

  public static LiteCategoryDao provideLiteCategoryDao(
      DatabaseModule instance, RoomAppDatabase db) {
    // A null DAO from the module method causes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLiteCategoryDao(db));
  }
}
