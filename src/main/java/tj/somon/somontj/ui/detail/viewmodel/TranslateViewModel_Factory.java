/*
 * Builds TranslateViewModel instances for dependency injection from five dependency providers held
 * by the factory. create wraps the providers in a factory, and each get call then asks every
 * provider for its current value and passes the results to newInstance. newInstance is the single
 * place that calls the view-model constructor, so code that already holds the concrete
 * dependencies can build one without providers. The providers are passed to the constructor in the
 * same order as the TranslateViewModel constructor parameters, and that order must stay aligned.
 */
package tj.somon.somontj.ui.detail.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.repository.translate.TranslateRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class TranslateViewModel_Factory implements Factory<TranslateViewModel> {
  private final Provider<TranslateRepository> translateRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ResourceManager> resourcesProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public TranslateViewModel_Factory(
      Provider<TranslateRepository> translateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ResourceManager> resourcesProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.translateRepositoryProvider = translateRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourcesProvider = resourcesProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * Each call builds a new view model from whatever each provider returns at that moment, so the
   * factory itself keeps no instance between calls.
   */
  @Override
  public TranslateViewModel get() {
    return newInstance(translateRepositoryProvider.get(), settingsRepositoryProvider.get(), schedulersProvider.get(), resourcesProvider.get(), eventTrackerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, kept so callers build the factory the same
   * way they build the other factories.
   */
  public static TranslateViewModel_Factory create(
      Provider<TranslateRepository> translateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ResourceManager> resourcesProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new TranslateViewModel_Factory(translateRepositoryProvider, settingsRepositoryProvider, schedulersProvider, resourcesProvider, eventTrackerProvider);
  }

  /**
   * Argument order here matches the TranslateViewModel constructor, so adding or reordering a
   * dependency means changing this method, the fields and get together.
   */
  public static TranslateViewModel newInstance(TranslateRepository translateRepository,
      SettingsRepository settingsRepository, SchedulersProvider schedulers,
      ResourceManager resources, EventTracker eventTracker) {
    return new TranslateViewModel(translateRepository, settingsRepository, schedulers, resources, eventTracker);
  }
}
