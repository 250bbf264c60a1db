/*
 * Assigns collaborators straight into fields of SelectCategoryPresenter, with one static method
 * per field. The fields must be visible from this package. Each method only stores the reference:
 * nothing checks for null, and calling it again replaces the earlier value.
 */
package tj.somon.somontj.presentation.categoies.select;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.repository.PermissionsRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;

/**
 * SelectCategoryPresenter_Factory.get calls these methods right after the presenter is
 * constructed.
 */
public final class SelectCategoryPresenter_MembersInjector {
  public static void injectCategoryInteractor(
      SelectCategoryPresenter instance, CategoryInteractor categoryInteractor) {
    instance.categoryInteractor = categoryInteractor;
  }

  public static void injectSchedulers(
      SelectCategoryPresenter instance, SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectResources(
      SelectCategoryPresenter instance, ResourceManager resources) {
    instance.resources = resources;
  }

  public static void injectSystemMessageNotifier(
      SelectCategoryPresenter instance,
      SystemMessageNotifier systemMessageNotifier) {
    instance.systemMessageNotifier = systemMessageNotifier;
  }

  public static void injectPermissionsRepository(
      SelectCategoryPresenter instance,
      PermissionsRepository permissionsRepository) {
    instance.permissionsRepository = permissionsRepository;
  }

  public static void injectProfileInteractor(
      SelectCategoryPresenter instance, ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }
}
