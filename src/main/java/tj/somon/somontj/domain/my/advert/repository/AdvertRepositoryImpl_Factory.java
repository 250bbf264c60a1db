/*
 * Dagger factory for AdvertRepositoryImpl, which needs no dependencies: create returns one shared
 * factory from a holder class, and each get builds a new repository.
 */
package tj.somon.somontj.domain.my.advert.repository;

import dagger.internal.Factory;

public final class AdvertRepositoryImpl_Factory implements Factory<AdvertRepositoryImpl> {
  @Override
  public AdvertRepositoryImpl get() {
    return newInstance();
  }

  public static AdvertRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvertRepositoryImpl newInstance() {
    return new AdvertRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final AdvertRepositoryImpl_Factory INSTANCE = new AdvertRepositoryImpl_Factory();
  }
}
