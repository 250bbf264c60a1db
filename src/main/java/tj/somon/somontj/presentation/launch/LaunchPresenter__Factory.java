package tj.somon.somontj.presentation.launch;

import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LaunchPresenter__Factory implements Factory<LaunchPresenter> {

  @Override
  public LaunchPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = scope.getInstance(SchedulersProvider.class);
    // Resolved by the type DeviceInteractor. The local name does not change which binding is used.
    DeviceInteractor launchInteractor = scope.getInstance(DeviceInteractor.class);
    ResourceManager resourceManager = scope.getInstance(ResourceManager.class);
    LaunchPresenter launchPresenter = new LaunchPresenter(schedulersProvider, launchInteractor, resourceManager);
    return launchPresenter;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
