/*
 * Builds AdCategoryPresenter objects for Dagger: the constructor keeps seven providers, and every
 * get() call pulls one value from each provider and passes them to newInstance, which runs the
 * presenter constructor. Nothing is cached here, so whether two presenters share a dependency
 * object depends on how each provider is scoped.
 */
package tj.somon.somontj.presentation.createadvert.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.repository.PermissionsRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class AdCategoryPresenter_Factory implements Factory<AdCategoryPresenter> {
  /**
   * Set once in the constructor and read only by get(); the seven providers follow the presenter
   * constructor's parameter order.
   */
  private Provider<ResourceManager> resourcesProvider;

  private Provider<AdvertInteractor> adInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<PermissionsRepository> permissionsRepositoryProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public AdCategoryPresenter_Factory(
      Provider<ResourceManager> resourcesProvider,
      Provider<AdvertInteractor> adInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.adInteractorProvider = adInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public AdCategoryPresenter get() {
    // Each provider is asked once per get() call, in parameter order; all seven types differ, so a
    // reordered presenter constructor fails to compile here rather than silently swapping
    // arguments.
    return newInstance(resourcesProvider.get(), adInteractorProvider.get(),
        categoryInteractorProvider.get(), permissionsRepositoryProvider.get(), profileInteractorProvider.get(), schedulersProvider.get(), eventTrackerProvider.get());
  }

  /**
   * Lets a caller that already holds the seven objects build a presenter without providers; the
   * arguments are passed straight through with no null checks.
   */
  public static AdCategoryPresenter newInstance(ResourceManager resources,
      AdvertInteractor adInteractor, CategoryInteractor categoryInteractor,
      PermissionsRepository permissionsRepository, ProfileInteractor profileInteractor,
      SchedulersProvider schedulers, EventTracker eventTracker) {
    return new AdCategoryPresenter(resources, adInteractor, categoryInteractor, permissionsRepository, profileInteractor, schedulers, eventTracker);
  }
}
