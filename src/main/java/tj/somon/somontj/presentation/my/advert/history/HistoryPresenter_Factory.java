/*
 * Dagger factory that builds a HistoryPresenter from an AdvertInteractor provider and a MyAdvert
 * provider. get asks both providers for values on every call, so it returns a new presenter each
 * time. newInstance builds one from values already in hand, without providers.
 */
package tj.somon.somontj.presentation.my.advert.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private Provider<AdvertInteractor> aAdvertInteractorProvider;

  private Provider<MyAdvert> aAdvertProvider;

  public HistoryPresenter_Factory(
      Provider<AdvertInteractor> aAdvertInteractorProvider,
      Provider<MyAdvert> aAdvertProvider) {
    this.aAdvertInteractorProvider = aAdvertInteractorProvider;
    this.aAdvertProvider = aAdvertProvider;
  }

  @Override
  public HistoryPresenter get() {
    return newInstance(aAdvertInteractorProvider.get(), aAdvertProvider.get());
  }

  public static HistoryPresenter newInstance(AdvertInteractor aAdvertInteractor, MyAdvert aAdvert) {
    return new HistoryPresenter(aAdvertInteractor, aAdvert);
  }
}
