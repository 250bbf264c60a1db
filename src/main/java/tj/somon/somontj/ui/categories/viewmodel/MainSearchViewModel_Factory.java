/*
 * Builds MainSearchViewModel objects for Dagger's Factory interface. get() asks the stored
 * Provider for an AdvertInteractor on every call and passes it to newInstance, so each call yields
 * a new view model.
 */
package tj.somon.somontj.ui.categories.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;

public final class MainSearchViewModel_Factory implements Factory<MainSearchViewModel> {
  private final Provider<AdvertInteractor> advertInteractorProvider;

  public MainSearchViewModel_Factory(Provider<AdvertInteractor> advertInteractorProvider) {
    this.advertInteractorProvider = advertInteractorProvider;
  }

  @Override
  public MainSearchViewModel get() {
    return newInstance(advertInteractorProvider.get());
  }

  public static MainSearchViewModel_Factory create(
      Provider<AdvertInteractor> advertInteractorProvider) {
    return new MainSearchViewModel_Factory(advertInteractorProvider);
  }

  /**
   * Calls the constructor directly from a ready interactor, without going through any Provider.
   */
  public static MainSearchViewModel newInstance(AdvertInteractor advertInteractor) {
    return new MainSearchViewModel(advertInteractor);
  }
}
