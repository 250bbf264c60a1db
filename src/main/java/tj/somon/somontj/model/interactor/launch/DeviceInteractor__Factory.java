/*
 * Resolves schedulers, the device repository and preferences from the scope it is given and passes
 * them to a new DeviceInteractor. The target scope is the caller's scope, and the false flags mark
 * the type as having no scope annotation.
 */
package tj.somon.somontj.model.interactor.launch;

import tj.somon.somontj.model.repository.device.DeviceRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceInteractor__Factory implements Factory<DeviceInteractor> {
  @Override
  public DeviceInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    DeviceRepository deviceRepository = targetScope.getInstance(DeviceRepository.class);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    // Schedulers come first in this constructor, followed by the repository and then preferences.
    return new DeviceInteractor(schedulersProvider, deviceRepository, prefManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
