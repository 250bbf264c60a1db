/*
 * Supplies LocalLiteAdRepositoryImpl instances to Dagger by resolving a RoomAppDatabase provider
 * on each get call and passing the database to the repository constructor via newInstance.
 */
package tj.somon.somontj.model.repository.litead.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;

public final class LocalLiteAdRepositoryImpl_Factory
    implements Factory<LocalLiteAdRepositoryImpl> {
  private Provider<RoomAppDatabase> databaseProvider;

  public LocalLiteAdRepositoryImpl_Factory(Provider<RoomAppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalLiteAdRepositoryImpl get() {
    // A new repository is built per call; whether calls share one database depends on what the
    // provider returns.
    return newInstance(databaseProvider.get());
  }

  public static LocalLiteAdRepositoryImpl newInstance(RoomAppDatabase database) {
    return new LocalLiteAdRepositoryImpl(database);
  }
}
