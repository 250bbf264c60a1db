/*
 * Dagger factory for SettingRepository that holds two providers and builds a new repository on
 * every get call, pulling a SchedulersProvider and an ApiService from those providers at that
 * moment.
 */
package tj.somon.somontj.model.repository.setting;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;

public final class SettingRepository_Factory implements
    Factory<SettingRepository> {
  private Provider<SchedulersProvider> schedulersProvider;
  private Provider<ApiService> apiProvider;

  public SettingRepository_Factory(
      Provider<SchedulersProvider> schedulersProvider, Provider<ApiService> apiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingRepository get() {
    return provideInstance(schedulersProvider, apiProvider);
  }

  /**
   * Being static, it can be called without a factory instance; whether the two dependencies are
   * fresh or shared depends on each Provider's own binding.
   */
  public static SettingRepository provideInstance(
      Provider<SchedulersProvider> schedulersProvider, Provider<ApiService> apiProvider) {
    return new SettingRepository(schedulersProvider.get(), apiProvider.get());
  }
}
