/*
 * Writes schedulers, the device interactor and the resource manager into fields of an already
 * built LaunchPresenter, with one static method per field. LaunchPresenter_Factory calls all three
 * right after construction, and each call replaces the previous value.
 */
package tj.somon.somontj.presentation.launch;

import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class LaunchPresenter_MembersInjector {
  public static void injectSchedulers(LaunchPresenter instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectDeviceInteractor(
      LaunchPresenter instance, DeviceInteractor deviceInteractor) {
    instance.deviceInteractor = deviceInteractor;
  }

  public static void injectResourceManager(
      LaunchPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
