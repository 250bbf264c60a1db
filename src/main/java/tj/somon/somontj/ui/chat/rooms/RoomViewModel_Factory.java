/*
 * Builds a RoomViewModel from six dependencies held as Providers. get() resolves every provider at
 * call time and passes the results to the RoomViewModel constructor in a fixed order.
 * RoomViewModel_Factory_Impl delegates to get(), which exposes this builder as
 * RoomViewModel.Factory. Providers may hand back new or shared objects; that choice rests with
 * whoever supplies them.
 */
package tj.somon.somontj.ui.chat.rooms;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.repository.PermissionsRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.ui.chat.common.RoomItemFactory;

/**
 * No Dagger Factory interface is implemented here; callers reach it through get() or through the
 * Impl wrapper.
 */
public final class RoomViewModel_Factory {
  private final Provider<RoomItemFactory> roomItemFactoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * The argument order matches the order that get() passes on to newInstance, so reordering one
   * side alone would break construction.
   */
  public RoomViewModel_Factory(Provider<RoomItemFactory> roomItemFactoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.roomItemFactoryProvider = roomItemFactoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Each call resolves all six providers anew and returns a distinct RoomViewModel; no instance is
   * cached.
   */
  public RoomViewModel get() {
    return newInstance(roomItemFactoryProvider.get(), commonRepositoryProvider.get(), permissionsRepositoryProvider.get(), profileInteractorProvider.get(), resourceManagerProvider.get(), schedulersProvider.get());
  }

  public static RoomViewModel_Factory create(
      Provider<RoomItemFactory> roomItemFactoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new RoomViewModel_Factory(roomItemFactoryProvider, commonRepositoryProvider, permissionsRepositoryProvider, profileInteractorProvider, resourceManagerProvider, schedulersProvider);
  }

  /**
   * The argument order mirrors the RoomViewModel constructor: item factory, common repository,
   * permissions repository, profile interactor, resource manager, then schedulers.
   */
  public static RoomViewModel newInstance(RoomItemFactory roomItemFactory,
      CommonRepository commonRepository, PermissionsRepository permissionsRepository,
      ProfileInteractor profileInteractor, ResourceManager resourceManager,
      SchedulersProvider schedulers) {
    return new RoomViewModel(roomItemFactory, commonRepository, permissionsRepository, profileInteractor, resourceManager, schedulers);
  }
}
