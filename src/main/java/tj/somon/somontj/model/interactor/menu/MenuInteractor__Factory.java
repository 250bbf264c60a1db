package tj.somon.somontj.model.interactor.menu;

import tj.somon.somontj.model.repository.myads.MyAdsRepository;
import tj.somon.somontj.model.system.PrefManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Both dependencies are looked up in the scope, so they must be bound there or in a parent.
 */
public final class MenuInteractor__Factory implements Factory<MenuInteractor> {
  @Override
  public MenuInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    MyAdsRepository myAdsRepository = targetScope.getInstance(MyAdsRepository.class);
    // Argument order must match the constructor: preferences, ads repository.
    return new MenuInteractor(prefManager, myAdsRepository);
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
