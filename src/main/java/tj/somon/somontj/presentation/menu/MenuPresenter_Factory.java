/*
 * Makes a new MenuPresenter on every get. The no-argument constructor runs first, then schedulers,
 * the profile interactor and the menu interactor are taken from their providers and set on fields
 * through MenuPresenter_MembersInjector.
 */
package tj.somon.somontj.presentation.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.menu.MenuInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<MenuInteractor> menuInteractorProvider;

  public MenuPresenter_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<MenuInteractor> menuInteractorProvider) {
    this.schedulersProvider = schedulersProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.menuInteractorProvider = menuInteractorProvider;
  }

  @Override
  public MenuPresenter get() {
    // Until the three inject calls below finish, the presenter's dependency fields are unset, and
    // get returns the instance only after all three have run.
    MenuPresenter instance = newInstance();
    MenuPresenter_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    MenuPresenter_MembersInjector.injectProfileInteractor(
        instance, profileInteractorProvider.get());
    MenuPresenter_MembersInjector.injectMenuInteractor(instance, menuInteractorProvider.get());
    return instance;
  }

  public static MenuPresenter newInstance() {
    return new MenuPresenter();
  }
}
