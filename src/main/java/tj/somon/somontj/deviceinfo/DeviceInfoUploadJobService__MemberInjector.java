/*
 * Toothpick member injector that sets the deviceInteractor field of a DeviceInfoUploadJobService
 * to the DeviceInteractor the given scope supplies.
 */
package tj.somon.somontj.deviceinfo;

import tj.somon.somontj.model.interactor.launch.DeviceInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeviceInfoUploadJobService__MemberInjector
    implements MemberInjector<DeviceInfoUploadJobService> {
  @Override
  public void inject(DeviceInfoUploadJobService target, Scope scope) {
    target.deviceInteractor = scope.getInstance(DeviceInteractor.class);
  }
}
