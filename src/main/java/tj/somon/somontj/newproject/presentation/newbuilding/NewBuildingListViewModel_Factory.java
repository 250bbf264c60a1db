/*
 * Builds NewBuildingListViewModel instances that need one value from the caller, a GlideLarixon,
 * alongside two values Dagger can provide, a NewBuildingRepository and a ResourceManager. The
 * injected pair is resolved from providers on each get call, and the caller's value is passed
 * straight through. newInstance puts glide first for the constructor.
 * NewBuildingListViewModel_Factory_Impl wraps this factory to expose it as
 * NewBuildingListViewModel.Factory.
 */
package tj.somon.somontj.newproject.presentation.newbuilding;

import javax.inject.Provider;

import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.newproject.repository.NewBuildingRepository;

public final class NewBuildingListViewModel_Factory {
  private final Provider<NewBuildingRepository> repositoryProvider;

  private final Provider<ResourceManager> resourcesProvider;

  public NewBuildingListViewModel_Factory(Provider<NewBuildingRepository> repositoryProvider,
      Provider<ResourceManager> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public NewBuildingListViewModel get(GlideLarixon glide) {
    return newInstance(glide, repositoryProvider.get(), resourcesProvider.get());
  }

  public static NewBuildingListViewModel_Factory create(
      Provider<NewBuildingRepository> repositoryProvider,
      Provider<ResourceManager> resourcesProvider) {
    return new NewBuildingListViewModel_Factory(repositoryProvider, resourcesProvider);
  }

  public static NewBuildingListViewModel newInstance(GlideLarixon glide,
      NewBuildingRepository repository, ResourceManager resources) {
    return new NewBuildingListViewModel(glide, repository, resources);
  }
}
