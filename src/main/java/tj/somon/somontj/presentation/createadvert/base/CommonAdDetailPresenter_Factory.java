/*
 * Builds CommonAdDetailPresenter for dependency injection from eight providers, one for each
 * constructor argument, including the advert id and the show-history flag. Each get() call asks
 * every provider for a value and passes them in constructor order to newInstance, which calls the
 * constructor. A new presenter is therefore created per call, unless a provider itself returns
 * shared instances. The static newInstance lets callers that already hold the values build a
 * presenter without providers.
 */
package tj.somon.somontj.presentation.createadvert.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;

public final class CommonAdDetailPresenter_Factory implements Factory<CommonAdDetailPresenter> {
  private Provider<AdvertInteractor> aAdvertInteractorProvider;

  private Provider<GeneralAdDetailView> aViewProvider;

  private Provider<PaymentInteractor> aPaymentInteractorProvider;

  private Provider<ProfileInteractor> aProfileInteractorProvider;

  private Provider<SettingsInteractor> aSettingsInteractorProvider;

  private Provider<CategoryInteractor> aCategoryInteractorProvider;

  private Provider<Integer> aAdIdProvider;

  private Provider<Boolean> aShowHistoryProvider;

  public CommonAdDetailPresenter_Factory(Provider<AdvertInteractor> aAdvertInteractorProvider,
      Provider<GeneralAdDetailView> aViewProvider,
      Provider<PaymentInteractor> aPaymentInteractorProvider,
      Provider<ProfileInteractor> aProfileInteractorProvider,
      Provider<SettingsInteractor> aSettingsInteractorProvider,
      Provider<CategoryInteractor> aCategoryInteractorProvider, Provider<Integer> aAdIdProvider,
      Provider<Boolean> aShowHistoryProvider) {
    this.aAdvertInteractorProvider = aAdvertInteractorProvider;
    this.aViewProvider = aViewProvider;
    this.aPaymentInteractorProvider = aPaymentInteractorProvider;
    this.aProfileInteractorProvider = aProfileInteractorProvider;
    this.aSettingsInteractorProvider = aSettingsInteractorProvider;
    this.aCategoryInteractorProvider = aCategoryInteractorProvider;
    this.aAdIdProvider = aAdIdProvider;
    this.aShowHistoryProvider = aShowHistoryProvider;
  }

  @Override
  public CommonAdDetailPresenter get() {
    // The arguments must stay in the same order as the presenter constructor's parameters. The
    // Integer and Boolean values are unboxed there, so a null from those providers fails.
    return newInstance(aAdvertInteractorProvider.get(), aViewProvider.get(), aPaymentInteractorProvider.get(), aProfileInteractorProvider.get(), aSettingsInteractorProvider.get(), aCategoryInteractorProvider.get(), aAdIdProvider.get(), aShowHistoryProvider.get());
  }

  /**
   * Skips the providers: the given values go directly to the constructor.
   */
  public static CommonAdDetailPresenter newInstance(AdvertInteractor aAdvertInteractor,
      GeneralAdDetailView aView, PaymentInteractor aPaymentInteractor,
      ProfileInteractor aProfileInteractor, SettingsInteractor aSettingsInteractor,
      CategoryInteractor aCategoryInteractor, Integer aAdId, Boolean aShowHistory) {
    return new CommonAdDetailPresenter(aAdvertInteractor, aView, aPaymentInteractor, aProfileInteractor, aSettingsInteractor, aCategoryInteractor, aAdId, aShowHistory);
  }
}
