/*
 * Supplies CategoryPresenter instances from eleven dependencies: six interactors, an event
 * tracker, a system message notifier, schedulers, preferences and Android Resources. The
 * constructor and create store one provider per dependency. get reads each provider and forwards
 * the values to newInstance, which calls the presenter constructor. The argument order is the same
 * in all four members, so a new dependency must be added at the same position in each of them.
 */
package tj.somon.somontj.presentation.categoies;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.AdsInteractor;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;
import tj.somon.somontj.statistic.EventTracker;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  /**
   * Each provider is held in a field that is assigned only in the constructor and read only in
   * get.
   */
  private Provider<LiteAdInteractor> liteAdInteractorProvider;

  private Provider<AdsInteractor> adsInteractorProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<CurrencyInteractor> currencyInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<CityInteractor> cityInteractorProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<SystemMessageNotifier> systemMessageNotifierProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<PrefManager> prefManagerProvider;

  /**
   * Supplies the Android framework Resources object, the only dependency here that is not an app
   * type.
   */
  private Provider<Resources> resourcesProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until get runs.
   */
  public CategoryPresenter_Factory(Provider<LiteAdInteractor> liteAdInteractorProvider,
      Provider<AdsInteractor> adsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<SystemMessageNotifier> systemMessageNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider, Provider<PrefManager> prefManagerProvider,
      Provider<Resources> resourcesProvider) {
    // The fields are non-final, but nothing here reassigns them, so they keep these providers for
    // the factory's lifetime.
    this.liteAdInteractorProvider = liteAdInteractorProvider;
    this.adsInteractorProvider = adsInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.cityInteractorProvider = cityInteractorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.systemMessageNotifierProvider = systemMessageNotifierProvider;
    this.schedulersProvider = schedulersProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static CategoryPresenter_Factory create(
      Provider<LiteAdInteractor> liteAdInteractorProvider,
      Provider<AdsInteractor> adsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<SystemMessageNotifier> systemMessageNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider, Provider<PrefManager> prefManagerProvider,
      Provider<Resources> resourcesProvider) {
    // Returns a new factory on every call, and nothing is cached between calls.
    return new CategoryPresenter_Factory(liteAdInteractorProvider, adsInteractorProvider, settingsInteractorProvider, currencyInteractorProvider, categoryInteractorProvider, cityInteractorProvider, eventTrackerProvider, systemMessageNotifierProvider, schedulersProvider, prefManagerProvider, resourcesProvider);
  }

  @Override
  public CategoryPresenter get() {
    // Calls get on each provider once, in declaration order from liteAdInteractorProvider to
    // resourcesProvider, so any side effects of building a dependency happen in that order.
    return newInstance(liteAdInteractorProvider.get(), adsInteractorProvider.get(), settingsInteractorProvider.get(), currencyInteractorProvider.get(), categoryInteractorProvider.get(), cityInteractorProvider.get(), eventTrackerProvider.get(), systemMessageNotifierProvider.get(), schedulersProvider.get(), prefManagerProvider.get(), resourcesProvider.get());
  }

  /**
   * Builds a presenter from values already in hand, which lets callers skip providers entirely.
   * The arguments are passed through unchanged.
   */
  public static CategoryPresenter newInstance(LiteAdInteractor liteAdInteractor,
      AdsInteractor adsInteractor, SettingsInteractor settingsInteractor,
      CurrencyInteractor currencyInteractor, CategoryInteractor categoryInteractor,
      CityInteractor cityInteractor, EventTracker eventTracker,
      SystemMessageNotifier systemMessageNotifier, SchedulersProvider schedulers,
      PrefManager prefManager, Resources resources) {
    return new CategoryPresenter(liteAdInteractor, adsInteractor, settingsInteractor, currencyInteractor, categoryInteractor, cityInteractor, eventTracker, systemMessageNotifier, schedulers, prefManager, resources);
  }
}
