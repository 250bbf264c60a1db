/*
 * Builds DeviceInteractor objects for Dagger from providers of a device repository, preferences
 * and schedulers. Only create sets the provider fields, and it does so right after constructing
 * the factory. A factory obtained any other way holds null fields and fails on its first get.
 */
package tj.somon.somontj.model.interactor.launch;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.device.DeviceRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class DeviceInteractor_Factory implements Factory<DeviceInteractor> {
  private Provider<DeviceRepository> deviceRepositoryProvider;

  private Provider<PrefManager> prefManagerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  @Override
  public DeviceInteractor get() {
    // Schedulers are passed first, unlike the order create takes them in, because newInstance
    // follows the DeviceInteractor constructor's parameter order.
    return newInstance(
        schedulersProvider.get(), deviceRepositoryProvider.get(), prefManagerProvider.get());
  }

  public static Factory<DeviceInteractor> create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    DeviceInteractor_Factory factory = new DeviceInteractor_Factory();

    factory.deviceRepositoryProvider = deviceRepositoryProvider;

    factory.prefManagerProvider = prefManagerProvider;

    factory.schedulersProvider = schedulersProvider;

    return factory;
  }

  public static DeviceInteractor newInstance(
      SchedulersProvider schedulers, DeviceRepository deviceRepository, PrefManager prefManager) {
    return new DeviceInteractor(schedulers, deviceRepository, prefManager);
  }
}
