/*
 * Supplies MyAdsRepository instances to Dagger, combining a SchedulersProvider and an ApiService
 * that are each taken from their own Provider when get runs.
 */
package tj.somon.somontj.model.repository.myads;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;

public final class MyAdsRepository_Factory implements Factory<MyAdsRepository> {
  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<ApiService> apiProvider;

  public MyAdsRepository_Factory(
      Provider<SchedulersProvider> schedulersProvider, Provider<ApiService> apiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MyAdsRepository get() {
    // Schedulers are resolved before the API, matching the constructor's parameter order, and
    // newInstance builds a new repository on each call.
    return newInstance(schedulersProvider.get(), apiProvider.get());
  }

  public static MyAdsRepository newInstance(SchedulersProvider schedulers, ApiService api) {
    return new MyAdsRepository(schedulers, api);
  }
}
