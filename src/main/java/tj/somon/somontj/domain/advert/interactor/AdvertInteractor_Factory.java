/*
 * Dagger factory that creates a new AdvertInteractor on each get. It takes the AdRepositoryImpl
 * from its provider at that moment and caches nothing between calls.
 */
package tj.somon.somontj.domain.advert.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.advert.repository.AdRepositoryImpl;

public final class AdvertInteractor_Factory implements Factory<AdvertInteractor> {
  private Provider<AdRepositoryImpl> aAdRepositoryProvider;

  public AdvertInteractor_Factory(Provider<AdRepositoryImpl> aAdRepositoryProvider) {
    this.aAdRepositoryProvider = aAdRepositoryProvider;
  }

  @Override
  public AdvertInteractor get() {
    return provideInstance(aAdRepositoryProvider);
  }

  public static AdvertInteractor provideInstance(Provider<AdRepositoryImpl> aAdRepositoryProvider) {
    return new AdvertInteractor(aAdRepositoryProvider.get());
  }
}
