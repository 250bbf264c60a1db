/*
 * Fills the deviceInteractor field of a DeviceInfoUploadWorker for Dagger: create wraps a
 * provider, injectMembers takes one interactor from it per call, and the static
 * injectDeviceInteractor does the assignment, so code that already holds an interactor can set it
 * directly.
 */
package tj.somon.somontj.workers;

import dagger.MembersInjector;
import javax.inject.Provider;
import tj.somon.somontj.model.interactor.launch.DeviceInteractor;

public final class DeviceInfoUploadWorker_MembersInjector implements MembersInjector<DeviceInfoUploadWorker> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  public DeviceInfoUploadWorker_MembersInjector(Provider<DeviceInteractor> deviceInteractorProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
  }

  public static MembersInjector<DeviceInfoUploadWorker> create(Provider<DeviceInteractor> deviceInteractorProvider) {
    return new DeviceInfoUploadWorker_MembersInjector(deviceInteractorProvider);
  }

  @Override
  public void injectMembers(DeviceInfoUploadWorker instance) {
    // Calls get() once for each injected worker, so whether workers share one interactor depends
    // on the provider's scope.
    injectDeviceInteractor(instance, deviceInteractorProvider.get());
  }

  public static void injectDeviceInteractor(DeviceInfoUploadWorker instance, DeviceInteractor deviceInteractor) {
    instance.deviceInteractor = deviceInteractor;
  }
}
