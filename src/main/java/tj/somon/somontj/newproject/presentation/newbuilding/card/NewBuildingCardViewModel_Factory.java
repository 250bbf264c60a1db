/*
 * Builds card view models by combining two per-call arguments, the image loader and the building,
 * with a repository and a resource manager taken from providers. get asks both providers for a
 * value on each call and hands all four values to newInstance, which calls the view-model
 * constructor. create only stores the two providers and requests nothing from them.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card;

import javax.inject.Provider;

import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding;
import tj.somon.somontj.newproject.repository.NewBuildingRepository;

public final class NewBuildingCardViewModel_Factory {
  private final Provider<NewBuildingRepository> repositoryProvider;

  private final Provider<ResourceManager> resourcesProvider;

  public NewBuildingCardViewModel_Factory(Provider<NewBuildingRepository> repositoryProvider,
      Provider<ResourceManager> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * The providers are read on every call, so whether two view models share a repository or
   * resource manager depends on how those providers are bound, not on this method.
   */
  public NewBuildingCardViewModel get(GlideLarixon glide, NewBuilding newBuilding) {
    return newInstance(glide, newBuilding, repositoryProvider.get(), resourcesProvider.get());
  }

  public static NewBuildingCardViewModel_Factory create(
      Provider<NewBuildingRepository> repositoryProvider,
      Provider<ResourceManager> resourcesProvider) {
    return new NewBuildingCardViewModel_Factory(repositoryProvider, resourcesProvider);
  }

  public static NewBuildingCardViewModel newInstance(GlideLarixon glide, NewBuilding newBuilding,
      NewBuildingRepository repository, ResourceManager resources) {
    return new NewBuildingCardViewModel(glide, newBuilding, repository, resources);
  }
}
