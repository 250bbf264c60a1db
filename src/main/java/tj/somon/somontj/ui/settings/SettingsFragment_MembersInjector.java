/*
 * Fills ten dependency fields of a SettingsFragment from providers that the constructor stores.
 * injectMembers fetches one value from each provider and hands it to a matching static setter that
 * assigns the fragment field directly. The static setters can also be called on their own to set a
 * single field, for example to replace one dependency. Assignment follows a fixed order, but no
 * setter reads another field, so the order affects only when each field becomes non-null.
 */
package tj.somon.somontj.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.error.ErrorHandler;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<SavedSearchInteractor> savedSearchInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<LiteAdInteractor> liteAdInteractorProvider;

  private final Provider<CityInteractor> cityInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  /**
   * Stores the providers without calling them. No dependency is resolved until injectMembers runs,
   * so building this object does not create any interactor or repository.
   */
  public SettingsFragment_MembersInjector(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<SavedSearchInteractor> savedSearchInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LiteAdInteractor> liteAdInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<PrefManager> prefManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.savedSearchInteractorProvider = savedSearchInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.liteAdInteractorProvider = liteAdInteractorProvider;
    this.cityInteractorProvider = cityInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * Factory with the same parameter order as the constructor. Callers must pass the providers in
   * exactly this order, because several share no type that would catch a swap at a different
   * position.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<SavedSearchInteractor> savedSearchInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LiteAdInteractor> liteAdInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<PrefManager> prefManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new SettingsFragment_MembersInjector(profileInteractorProvider,
        savedSearchInteractorProvider, deviceInteractorProvider, schedulersProvider,
        liteAdInteractorProvider, cityInteractorProvider, settingsInteractorProvider,
        prefManagerProvider, errorHandlerProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectSavedSearchInteractor(instance, savedSearchInteractorProvider.get());
    injectDeviceInteractor(instance, deviceInteractorProvider.get());
    // The provider field is named schedulersProvider, and its value lands in the fragment field
    // schedulers through injectSchedulers.
    injectSchedulers(instance, schedulersProvider.get());
    injectLiteAdInteractor(instance, liteAdInteractorProvider.get());
    injectCityInteractor(instance, cityInteractorProvider.get());
    injectSettingsInteractor(instance, settingsInteractorProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  public static void injectProfileInteractor(SettingsFragment instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectSavedSearchInteractor(SettingsFragment instance,
      SavedSearchInteractor savedSearchInteractor) {
    instance.savedSearchInteractor = savedSearchInteractor;
  }

  public static void injectDeviceInteractor(SettingsFragment instance,
      DeviceInteractor deviceInteractor) {
    instance.deviceInteractor = deviceInteractor;
  }

  /**
   * Setter names follow the target field, not the provider. This one writes schedulers, so
   * renaming that fragment field requires changing this assignment.
   */
  public static void injectSchedulers(SettingsFragment instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectLiteAdInteractor(SettingsFragment instance,
      LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectCityInteractor(SettingsFragment instance,
      CityInteractor cityInteractor) {
    instance.cityInteractor = cityInteractor;
  }

  public static void injectSettingsInteractor(SettingsFragment instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  /**
   * The fragment's prefManager is written directly, so it must not be private or final in
   * SettingsFragment for this assignment to compile.
   */
  public static void injectPrefManager(SettingsFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectErrorHandler(SettingsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The last field assigned by injectMembers. Once this runs, all ten fields hold provider values.
   */
  public static void injectEventTracker(SettingsFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
