/*
 * Fills the injectable fields of an already constructed FavoritesUploadWorker instead of building
 * one. injectMembers reads the lite-ad interactor provider and the remote favourite repository
 * provider. It writes the results straight into the worker's liteAdInteractor and
 * remoteFavoriteRepository fields. The static inject methods set one field each, so they also
 * accept values obtained elsewhere.
 */
package tj.somon.somontj.favorite;

import dagger.MembersInjector;
import javax.inject.Provider;
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor;
import tj.somon.somontj.model.repository.favorite.remote.RemoteFavoriteRepository;

public final class FavoritesUploadWorker_MembersInjector implements MembersInjector<FavoritesUploadWorker> {
  private final Provider<LiteAdInteractor> liteAdInteractorProvider;

  private final Provider<RemoteFavoriteRepository> remoteFavoriteRepositoryProvider;

  public FavoritesUploadWorker_MembersInjector(Provider<LiteAdInteractor> liteAdInteractorProvider, Provider<RemoteFavoriteRepository> remoteFavoriteRepositoryProvider) {
    this.liteAdInteractorProvider = liteAdInteractorProvider;
    this.remoteFavoriteRepositoryProvider = remoteFavoriteRepositoryProvider;
  }

  public static MembersInjector<FavoritesUploadWorker> create(Provider<LiteAdInteractor> liteAdInteractorProvider, Provider<RemoteFavoriteRepository> remoteFavoriteRepositoryProvider) {
    return new FavoritesUploadWorker_MembersInjector(liteAdInteractorProvider, remoteFavoriteRepositoryProvider);
  }

  @Override
  public void injectMembers(FavoritesUploadWorker instance) {
    // Until this runs, the worker's two fields keep whatever they held before. Every call assigns
    // fresh provider values, so injecting the same worker again replaces both.
    injectLiteAdInteractor(instance, liteAdInteractorProvider.get());
    injectRemoteFavoriteRepository(instance, remoteFavoriteRepositoryProvider.get());
  }

  public static void injectLiteAdInteractor(FavoritesUploadWorker instance, LiteAdInteractor liteAdInteractor) {
    instance.liteAdInteractor = liteAdInteractor;
  }

  public static void injectRemoteFavoriteRepository(FavoritesUploadWorker instance, RemoteFavoriteRepository remoteFavoriteRepository) {
    instance.remoteFavoriteRepository = remoteFavoriteRepository;
  }
}
