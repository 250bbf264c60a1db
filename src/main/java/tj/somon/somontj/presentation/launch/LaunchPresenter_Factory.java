/*
 * Creates LaunchPresenter instances through the no-argument constructor, then fills three fields
 * (schedulers, device interactor and resource manager) through LaunchPresenter_MembersInjector.
 * Each get call pulls a value from every provider and returns a new presenter.
 */
package tj.somon.somontj.presentation.launch;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.interactor.launch.DeviceInteractor;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<DeviceInteractor> deviceInteractorProvider;

  private Provider<ResourceManager> resourceManagerProvider;

  public LaunchPresenter_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public LaunchPresenter get() {
    // The presenter takes no constructor dependencies, so everything it needs arrives only through
    // the three inject calls below; an instance made by newInstance alone has those fields unset.
    LaunchPresenter instance = newInstance();
    LaunchPresenter_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    LaunchPresenter_MembersInjector.injectDeviceInteractor(
        instance, deviceInteractorProvider.get());
    LaunchPresenter_MembersInjector.injectResourceManager(
        instance, resourceManagerProvider.get());
    return instance;
  }

  public static LaunchPresenter newInstance() {
    return new LaunchPresenter();
  }
}
