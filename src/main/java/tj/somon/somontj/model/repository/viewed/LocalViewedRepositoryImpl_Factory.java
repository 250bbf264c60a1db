/*
 * Supplies LocalViewedRepositoryImpl instances to Dagger; the repository takes no dependencies, so
 * get just calls newInstance, which constructs a new one on every call.
 */
package tj.somon.somontj.model.repository.viewed;

import dagger.internal.Factory;

public final class LocalViewedRepositoryImpl_Factory
    implements Factory<LocalViewedRepositoryImpl> {
  @Override
  public LocalViewedRepositoryImpl get() {
    return newInstance();
  }

  public static LocalViewedRepositoryImpl newInstance() {
    return new LocalViewedRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final LocalViewedRepositoryImpl_Factory INSTANCE = new LocalViewedRepositoryImpl_Factory();
  }
}
