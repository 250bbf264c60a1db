/*
 * Builds a MenuPresenter for the Toothpick container by looking up each of its six constructor
 * dependencies in the scope it is given and passing them to the constructor in parameter order.
 */
package tj.somon.somontj.presentation.menu;

import android.content.Context;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.menu.MenuInteractor;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class MenuPresenter__Factory implements Factory<MenuPresenter> {
  @Override
  public MenuPresenter createInstance(Scope scope) {
    // The target scope is the argument itself, so every lookup below runs in the caller's scope.
    scope = getTargetScope(scope);
    FlowRouter router = scope.getInstance(FlowRouter.class);
    SchedulersProvider schedulers = scope.getInstance(SchedulersProvider.class);
    ProfileInteractor profileInteractor = scope.getInstance(ProfileInteractor.class);
    MenuInteractor menuInteractor = scope.getInstance(MenuInteractor.class);
    ResourceManager resourceManager = scope.getInstance(ResourceManager.class);
    Context context = scope.getInstance(Context.class);
    return new MenuPresenter(router, schedulers, profileInteractor, menuInteractor, resourceManager, context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope or singleton annotation is reported, so this factory does not bind the presenter to
    // a particular scope.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
