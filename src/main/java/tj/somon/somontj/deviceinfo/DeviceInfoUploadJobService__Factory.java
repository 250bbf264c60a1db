/*
 * Toothpick factory that builds a DeviceInfoUploadJobService with its no-argument constructor. It
 * then fills the injected fields through the member injector, using the scope it was given. No
 * scope annotation is declared, so getTargetScope returns the caller's scope unchanged and each
 * call makes a new instance.
 */
package tj.somon.somontj.deviceinfo;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeviceInfoUploadJobService__Factory
    implements Factory<DeviceInfoUploadJobService> {
  private MemberInjector<DeviceInfoUploadJobService> memberInjector =
      new DeviceInfoUploadJobService__MemberInjector();

  @Override
  public DeviceInfoUploadJobService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeviceInfoUploadJobService deviceInfoUploadJobService = new DeviceInfoUploadJobService();
    memberInjector.inject(deviceInfoUploadJobService, targetScope);
    return deviceInfoUploadJobService;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
