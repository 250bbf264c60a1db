/*
 * Builds DeactivateAdvertViewModel objects. The interactor comes from an injected provider, while
 * the advert id and remove type are given by the caller on each get(). It cannot be a Dagger
 * Factory, whose get() takes no arguments, so DeactivateAdvertViewModel_Factory_Impl exposes it
 * through DeactivateAdvertViewModel.Factory.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.viewmodel;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;

public final class DeactivateAdvertViewModel_Factory {
  private final Provider<AdvertInteractor> advertInteractorProvider;

  public DeactivateAdvertViewModel_Factory(Provider<AdvertInteractor> advertInteractorProvider) {
    this.advertInteractorProvider = advertInteractorProvider;
  }

  public DeactivateAdvertViewModel get(int advertId, String removeType) {
    return newInstance(advertInteractorProvider.get(), advertId, removeType);
  }

  public static DeactivateAdvertViewModel_Factory create(
      Provider<AdvertInteractor> advertInteractorProvider) {
    return new DeactivateAdvertViewModel_Factory(advertInteractorProvider);
  }

  public static DeactivateAdvertViewModel newInstance(AdvertInteractor advertInteractor, int advertId,
      String removeType) {
    return new DeactivateAdvertViewModel(advertInteractor, advertId, removeType);
  }
}
