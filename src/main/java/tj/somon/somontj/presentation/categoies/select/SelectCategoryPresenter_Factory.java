/*
 * Builds SelectCategoryPresenter objects for Dagger in two stages. The five constructor values
 * (router, category id and three flags) are read from their providers and passed to newInstance.
 * Six more collaborators are then assigned to the new object through
 * SelectCategoryPresenter_MembersInjector. Each call to get reads every provider again, so whether
 * presenters share collaborators depends on how those providers are scoped. Field assignment
 * happens only after construction, so the presenter's constructor cannot use those six fields.
 */
package tj.somon.somontj.presentation.categoies.select;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.repository.PermissionsRepository;
import tj.somon.somontj.model.system.FlowRouter;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.model.system.message.SystemMessageNotifier;

/**
 * Keeps one provider per dependency. None is read until get runs, so creating the factory does no
 * work.
 */
public final class SelectCategoryPresenter_Factory implements Factory<SelectCategoryPresenter> {
  private Provider<FlowRouter> routerProvider;

  /**
   * This value is unboxed to int when passed to newInstance, so a provider returning null throws a
   * NullPointerException there. The three Boolean providers behave the same way.
   */
  private Provider<Integer> categoryIdProvider;

  private Provider<Boolean> showAllCategoryProvider;

  private Provider<Boolean> showEmptyCategoryProvider;

  private Provider<Boolean> isCheckPermissionsProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<ResourceManager> resourcesProvider;

  private Provider<SystemMessageNotifier> systemMessageNotifierProvider;

  private Provider<PermissionsRepository> permissionsRepositoryProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  /**
   * Parameter order matches the field order and the order used in get. Swapping two of the Boolean
   * providers would still compile but would silently swap the flags.
   */
  public SelectCategoryPresenter_Factory(
      Provider<FlowRouter> routerProvider,
      Provider<Integer> categoryIdProvider,
      Provider<Boolean> showAllCategoryProvider,
      Provider<Boolean> showEmptyCategoryProvider,
      Provider<Boolean> isCheckPermissionsProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ResourceManager> resourcesProvider,
      Provider<SystemMessageNotifier> systemMessageNotifierProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.routerProvider = routerProvider;
    this.categoryIdProvider = categoryIdProvider;
    this.showAllCategoryProvider = showAllCategoryProvider;
    this.showEmptyCategoryProvider = showEmptyCategoryProvider;
    this.isCheckPermissionsProvider = isCheckPermissionsProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourcesProvider = resourcesProvider;
    this.systemMessageNotifierProvider = systemMessageNotifierProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public SelectCategoryPresenter get() {
    // The five values go through the constructor. The remaining six are set below on the object
    // that results.
    SelectCategoryPresenter instance =
        newInstance(
            routerProvider.get(),
            categoryIdProvider.get(),
            showAllCategoryProvider.get(),
            showEmptyCategoryProvider.get(),
            isCheckPermissionsProvider.get());
    // Each injector call only assigns one field. The order of these six calls does not change the
    // result.
    SelectCategoryPresenter_MembersInjector.injectCategoryInteractor(
        instance, categoryInteractorProvider.get());
    SelectCategoryPresenter_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    SelectCategoryPresenter_MembersInjector.injectResources(instance, resourcesProvider.get());
    SelectCategoryPresenter_MembersInjector.injectSystemMessageNotifier(
        instance, systemMessageNotifierProvider.get());
    SelectCategoryPresenter_MembersInjector.injectPermissionsRepository(
        instance, permissionsRepositoryProvider.get());
    SelectCategoryPresenter_MembersInjector.injectProfileInteractor(
        instance, profileInteractorProvider.get());
    return instance;
  }

  /**
   * Creates the presenter without any field assignment. Code that calls this directly must set the
   * six injected fields itself, or they stay null.
   */
  public static SelectCategoryPresenter newInstance(
      FlowRouter router,
      int categoryId,
      boolean showAllCategory,
      boolean showEmptyCategory,
      boolean isCheckPermissions) {
    return new SelectCategoryPresenter(
        router, categoryId, showAllCategory, showEmptyCategory, isCheckPermissions);
  }
}
