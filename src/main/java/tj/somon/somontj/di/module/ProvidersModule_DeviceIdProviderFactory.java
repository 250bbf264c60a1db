/*
 * Supplies a DeviceIdProvider by passing the PrefManager from prefManagerProvider to
 * ProvidersModule.deviceIdProvider. The PrefManager is resolved only when get() runs, and no
 * result is stored between calls. NetworkModule_OkhttpClientFactory consumes a DeviceIdProvider as
 * one of its inputs.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.di.DeviceIdProvider;
import tj.somon.somontj.model.system.PrefManager;

public final class ProvidersModule_DeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final ProvidersModule module;

  private final Provider<PrefManager> prefManagerProvider;

  public ProvidersModule_DeviceIdProviderFactory(
      ProvidersModule module, Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // prefManagerProvider is queried on every call, and the module method runs each time.
    return deviceIdProvider(module, prefManagerProvider.get());
  }

  public static ProvidersModule_DeviceIdProviderFactory create(
      ProvidersModule module, Provider<PrefManager> prefManagerProvider) {
    return new ProvidersModule_DeviceIdProviderFactory(module, prefManagerProvider);
  }

  public static DeviceIdProvider deviceIdProvider(
      ProvidersModule instance, PrefManager prefManager) {
    // If the module returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.deviceIdProvider(prefManager));
  }
}
