/*
 * Builds MenuInteractor objects for Dagger from a preferences provider and a my-ads repository
 * provider. create stores both on a fresh factory, so get relies on the factory having come from
 * create.
 */
package tj.somon.somontj.model.interactor.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.myads.MyAdsRepository;
import tj.somon.somontj.model.system.PrefManager;

public final class MenuInteractor_Factory implements Factory<MenuInteractor> {
  private Provider<MyAdsRepository> myAdsRepositoryProvider;

  private Provider<PrefManager> prefProvider;

  @Override
  public MenuInteractor get() {
    // Preferences go first here even though create takes the repository first, matching the
    // MenuInteractor constructor order used by newInstance.
    return newInstance(prefProvider.get(), myAdsRepositoryProvider.get());
  }

  public static Factory<MenuInteractor> create(
      Provider<MyAdsRepository> myAdsRepositoryProvider, Provider<PrefManager> prefProvider) {
    MenuInteractor_Factory factory = new MenuInteractor_Factory();

    factory.myAdsRepositoryProvider = myAdsRepositoryProvider;

    factory.prefProvider = prefProvider;

    return factory;
  }

  public static MenuInteractor newInstance(PrefManager pref, MyAdsRepository myAdsRepository) {
    return new MenuInteractor(pref, myAdsRepository);
  }
}
