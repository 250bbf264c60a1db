package tj.somon.somontj.model.interactor.menu;

import android.content.Context;

import tj.somon.somontj.model.repository.device.DeviceRepository;
import tj.somon.somontj.model.repository.myads.MyAdsRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The Android Context is looked up in the scope like the other four dependencies, so one must be
 * bound there or in a parent.
 */
public final class MenuInteractor__Factory implements Factory<MenuInteractor> {
  @Override
  public MenuInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    Context context = targetScope.getInstance(Context.class);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    DeviceRepository deviceRepository = targetScope.getInstance(DeviceRepository.class);
    MyAdsRepository myAdsRepository = targetScope.getInstance(MyAdsRepository.class);
    // Argument order must match the constructor: schedulers, context, preferences, device
    // repository, ads repository.
    return new MenuInteractor(schedulersProvider, context, prefManager, deviceRepository, myAdsRepository);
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
