/*
 * Builds AdPricePresenter instances for Dagger from seven providers, one per constructor argument.
 * The constructor and the static create method only store the providers, and nothing is resolved
 * until get is called. Each get call pulls one value from every provider and hands them to
 * newInstance, which calls the presenter's constructor directly. Whether two presenters share an
 * interactor or repository depends on how each provider is bound, not on this class.
 */
package tj.somon.somontj.presentation.createadvert.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Its only state is the seven providers, which are set once in the constructor and read on every
 * get call.
 */
public final class AdPricePresenter_Factory implements Factory<AdPricePresenter> {
  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public AdPricePresenter_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same seven providers in the same
   * order.
   */
  public static AdPricePresenter_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new AdPricePresenter_Factory(profileInteractorProvider, currencyInteractorProvider, categoryInteractorProvider, commonRepositoryProvider, settingsInteractorProvider, schedulersProvider, eventTrackerProvider);
  }

  @Override
  public AdPricePresenter get() {
    // Providers are read left to right in constructor order, so a provider whose get has side
    // effects runs before the later ones. A new presenter is returned on every call.
    return newInstance(profileInteractorProvider.get(), currencyInteractorProvider.get(), categoryInteractorProvider.get(), commonRepositoryProvider.get(), settingsInteractorProvider.get(), schedulersProvider.get(), eventTrackerProvider.get());
  }

  /**
   * Builds a presenter from dependencies already in hand, without providers. Argument order
   * matches the AdPricePresenter constructor, and since all seven types differ, a swapped pair
   * fails to compile.
   */
  public static AdPricePresenter newInstance(ProfileInteractor profileInteractor,
      CurrencyInteractor currencyInteractor, CategoryInteractor categoryInteractor,
      CommonRepository commonRepository, SettingsInteractor settingsInteractor,
      SchedulersProvider schedulers, EventTracker eventTracker) {
    return new AdPricePresenter(profileInteractor, currencyInteractor, categoryInteractor, commonRepository, settingsInteractor, schedulers, eventTracker);
  }
}
