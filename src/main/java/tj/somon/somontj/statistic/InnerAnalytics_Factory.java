package tj.somon.somontj.statistic;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.settings.repository.SettingsRepository;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;

/**
 * Supplies InnerAnalytics through dependency injection. The object is built from an ApiService, a
 * SettingsRepository and a SchedulersProvider. get() resolves all three providers on each call, in
 * that order, and passes them to newInstance. newInstance only invokes the constructor, so every
 * get() yields a separate InnerAnalytics unless the caller caches it. create() merely stores the
 * providers, which defers resolving any dependency until get() runs.
 */
public final class InnerAnalytics_Factory implements Factory<InnerAnalytics> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public InnerAnalytics_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public InnerAnalytics get() {
    return newInstance(
        apiServiceProvider.get(), settingsRepositoryProvider.get(), schedulersProvider.get());
  }

  public static InnerAnalytics_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new InnerAnalytics_Factory(
        apiServiceProvider, settingsRepositoryProvider, schedulersProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold the three dependencies.
   */
  public static InnerAnalytics newInstance(
      ApiService apiService,
      SettingsRepository settingsRepository,
      SchedulersProvider schedulers) {
    return new InnerAnalytics(apiService, settingsRepository, schedulers);
  }
}
