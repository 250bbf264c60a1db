/*
 * Supplies DeviceRepository instances to Dagger: it keeps providers for a Context, an ApiService
 * and a PrefManager, and on each get call resolves all three and hands them to the repository
 * constructor through newInstance, so each call builds a fresh repository.
 */
package tj.somon.somontj.model.repository.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.retrofit.ApiService;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private Provider<Context> contextProvider;

  private Provider<ApiService> apiProvider;

  private Provider<PrefManager> prefManagerProvider;

  public DeviceRepository_Factory(
      Provider<Context> contextProvider,
      Provider<ApiService> apiProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public DeviceRepository get() {
    // The providers are resolved only here, at request time, in constructor order: context, API,
    // preferences.
    return newInstance(contextProvider.get(), apiProvider.get(), prefManagerProvider.get());
  }

  public static DeviceRepository newInstance(
      Context context, ApiService api, PrefManager prefManager) {
    return new DeviceRepository(context, api, prefManager);
  }
}
