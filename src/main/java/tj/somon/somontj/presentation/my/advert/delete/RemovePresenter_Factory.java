/*
 * Builds a RemovePresenter through its constructor from three providers (advert id, RemoveType and
 * AdvertInteractor). Unlike the other presenter factories here, it does no field injection, so the
 * router must still be passed in through setRouter afterwards.
 */
package tj.somon.somontj.presentation.my.advert.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.ui.personal.detail.RemoveType;

public final class RemovePresenter_Factory implements Factory<RemovePresenter> {
  private Provider<Integer> aAdIdProvider;

  private Provider<RemoveType> aTypeRemoveProvider;

  private Provider<AdvertInteractor> aAdvertInteractorProvider;

  public RemovePresenter_Factory(
      Provider<Integer> aAdIdProvider,
      Provider<RemoveType> aTypeRemoveProvider,
      Provider<AdvertInteractor> aAdvertInteractorProvider) {
    this.aAdIdProvider = aAdIdProvider;
    this.aTypeRemoveProvider = aTypeRemoveProvider;
    this.aAdvertInteractorProvider = aAdvertInteractorProvider;
  }

  @Override
  public RemovePresenter get() {
    // Each get reads all three providers again, so a different id or type binding yields a
    // presenter that acts on that advert.
    return newInstance(
        aAdIdProvider.get(), aTypeRemoveProvider.get(), aAdvertInteractorProvider.get());
  }

  public static RemovePresenter newInstance(
      Integer aAdId, RemoveType aTypeRemove, AdvertInteractor aAdvertInteractor) {
    return new RemovePresenter(aAdId, aTypeRemove, aAdvertInteractor);
  }
}
