/*
 * Fills the profileInteractor and commonRepository fields of a RoomFragment from two providers
 * held since construction. injectMembers asks each provider for one value per call and passes it
 * to a static setter. The setter writes the fragment field directly, so those fields must stay
 * visible to this package.
 */
package tj.somon.somontj.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;

public final class RoomFragment_MembersInjector implements MembersInjector<RoomFragment> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public RoomFragment_MembersInjector(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  public static MembersInjector<RoomFragment> create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new RoomFragment_MembersInjector(profileInteractorProvider, commonRepositoryProvider);
  }

  @Override
  public void injectMembers(RoomFragment instance) {
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectCommonRepository(instance, commonRepositoryProvider.get());
  }

  public static void injectProfileInteractor(RoomFragment instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectCommonRepository(RoomFragment instance,
      CommonRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }
}
