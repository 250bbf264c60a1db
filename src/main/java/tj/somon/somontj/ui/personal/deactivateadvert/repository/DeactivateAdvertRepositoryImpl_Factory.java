/*
 * Builds DeactivateAdvertRepositoryImpl objects for Dagger. The factory keeps providers for the
 * survey API service and the schedulers. get() asks each provider for a value and hands both to
 * newInstance, which calls the repository constructor. create() builds the factory from the two
 * providers, in the same order the constructor takes them.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.SurveyApiService;

public final class DeactivateAdvertRepositoryImpl_Factory implements Factory<DeactivateAdvertRepositoryImpl> {
  private final Provider<SurveyApiService> apiServiceProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public DeactivateAdvertRepositoryImpl_Factory(Provider<SurveyApiService> apiServiceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DeactivateAdvertRepositoryImpl get() {
    // No instance is cached here, so each call constructs a new repository from whatever the
    // providers return at that moment.
    return newInstance(apiServiceProvider.get(), schedulersProvider.get());
  }

  public static DeactivateAdvertRepositoryImpl_Factory create(
      Provider<SurveyApiService> apiServiceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new DeactivateAdvertRepositoryImpl_Factory(apiServiceProvider, schedulersProvider);
  }

  public static DeactivateAdvertRepositoryImpl newInstance(SurveyApiService apiService,
      SchedulersProvider schedulers) {
    return new DeactivateAdvertRepositoryImpl(apiService, schedulers);
  }
}
