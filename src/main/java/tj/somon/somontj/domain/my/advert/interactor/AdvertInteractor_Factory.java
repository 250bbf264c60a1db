/*
 * Dagger factory for AdvertInteractor: it keeps one Provider per constructor argument and, on
 * every get, asks each of them for its current value and passes the four values to the
 * constructor. create only wraps the providers, and newInstance calls the constructor directly for
 * callers that already hold the dependencies.
 */
package tj.somon.somontj.domain.my.advert.interactor;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.domain.my.advert.repository.AdvertRepository;
import tj.somon.somontj.domain.my.advert.repository.CloudinaryRepository;
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class AdvertInteractor_Factory implements Factory<AdvertInteractor> {
  private final Provider<RemoteAdvertRepository> remoteRepositoryProvider;

  private final Provider<AdvertRepository> localRepositoryProvider;

  private final Provider<CloudinaryRepository> cloudinaryRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public AdvertInteractor_Factory(Provider<RemoteAdvertRepository> remoteRepositoryProvider, Provider<AdvertRepository> localRepositoryProvider, Provider<CloudinaryRepository> cloudinaryRepositoryProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.cloudinaryRepositoryProvider = cloudinaryRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdvertInteractor get() {
    // A new interactor on every call; whether the four dependencies are shared between interactors
    // depends on how their providers are scoped, not on this class.
    return newInstance(remoteRepositoryProvider.get(), localRepositoryProvider.get(), cloudinaryRepositoryProvider.get(), schedulersProvider.get());
  }

  public static AdvertInteractor_Factory create(Provider<RemoteAdvertRepository> remoteRepositoryProvider, Provider<AdvertRepository> localRepositoryProvider, Provider<CloudinaryRepository> cloudinaryRepositoryProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new AdvertInteractor_Factory(remoteRepositoryProvider, localRepositoryProvider, cloudinaryRepositoryProvider, schedulersProvider);
  }

  public static AdvertInteractor newInstance(RemoteAdvertRepository remoteRepository, AdvertRepository localRepository, CloudinaryRepository cloudinaryRepository, SchedulersProvider schedulers) {
    // Arguments follow the constructor's order: remote repository, local repository, Cloudinary
    // repository, then schedulers.
    return new AdvertInteractor(remoteRepository, localRepository, cloudinaryRepository, schedulers);
  }
}
