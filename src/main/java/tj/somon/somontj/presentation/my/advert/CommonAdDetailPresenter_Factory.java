/*
 * Dagger factory for CommonAdDetailPresenter. It keeps one Provider per constructor argument and,
 * on each get call, asks every provider again and builds a new presenter from the results. The
 * static provideInstance does the construction, so it can also be called with providers directly,
 * without an instance of this factory. Nothing is cached here, and whether the dependencies
 * themselves are shared depends on how their providers are bound.
 */
package tj.somon.somontj.presentation.my.advert;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;

public final class CommonAdDetailPresenter_Factory implements Factory<CommonAdDetailPresenter> {
  /**
   * The providers are stored as given, in the same order as the presenter's constructor
   * parameters.
   */
  private Provider<AdvertInteractor> aAdvertInteractorProvider;

  private Provider<GeneralAdDetailView> aViewProvider;

  private Provider<PaymentInteractor> aPaymentInteractorProvider;

  private Provider<ProfileInteractor> aProfileInteractorProvider;

  private Provider<SettingsInteractor> aSettingsInteractorProvider;

  private Provider<CategoryInteractor> aCategoryInteractorProvider;

  private Provider<Integer> aAdIdProvider;

  private Provider<Boolean> aShowHistoryProvider;

  public CommonAdDetailPresenter_Factory(
      Provider<AdvertInteractor> aAdvertInteractorProvider,
      Provider<GeneralAdDetailView> aViewProvider,
      Provider<PaymentInteractor> aPaymentInteractorProvider,
      Provider<ProfileInteractor> aProfileInteractorProvider,
      Provider<SettingsInteractor> aSettingsInteractorProvider,
      Provider<CategoryInteractor> aCategoryInteractorProvider,
      Provider<Integer> aAdIdProvider,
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
    return provideInstance(aAdvertInteractorProvider, aViewProvider, aPaymentInteractorProvider, aProfileInteractorProvider, aSettingsInteractorProvider, aCategoryInteractorProvider, aAdIdProvider, aShowHistoryProvider);
  }

  /**
   * Calls get once on every provider, in constructor order. The presenter stores the ad id and the
   * history flag as primitives, so a provider that returns null for either makes the constructor
   * throw a NullPointerException.
   */
  public static CommonAdDetailPresenter provideInstance(Provider<AdvertInteractor> aAdvertInteractorProvider, Provider<GeneralAdDetailView> aViewProvider, Provider<PaymentInteractor> aPaymentInteractorProvider, Provider<ProfileInteractor> aProfileInteractorProvider, Provider<SettingsInteractor> aSettingsInteractorProvider, Provider<CategoryInteractor> aCategoryInteractorProvider, Provider<Integer> aAdIdProvider, Provider<Boolean> aShowHistoryProvider) {
    return new CommonAdDetailPresenter(aAdvertInteractorProvider.get(), aViewProvider.get(), aPaymentInteractorProvider.get(), aProfileInteractorProvider.get(), aSettingsInteractorProvider.get(), aCategoryInteractorProvider.get(), aAdIdProvider.get(), aShowHistoryProvider.get());
  }
}
