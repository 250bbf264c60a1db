/*
 * Assigns schedulers, ProfileInteractor and MenuInteractor straight to the matching fields of a
 * constructed MenuPresenter. MenuPresenter_Factory calls these after construction, and each call
 * replaces what the field held.
 */
package tj.somon.somontj.presentation.menu;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.menu.MenuInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class MenuPresenter_MembersInjector {
  public static void injectSchedulers(MenuPresenter instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectProfileInteractor(
      MenuPresenter instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectMenuInteractor(MenuPresenter instance, MenuInteractor menuInteractor) {
    instance.menuInteractor = menuInteractor;
  }
}
