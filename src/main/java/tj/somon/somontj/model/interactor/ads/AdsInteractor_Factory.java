/*
 * Dagger factory that builds a new AdsInteractor each time get() is called, taking one value from
 * each of its four providers at that moment. create wraps the providers without calling them.
 * newInstance builds an interactor directly from dependencies that are already resolved, and get()
 * goes through it as well.
 */
package tj.somon.somontj.model.interactor.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.advert.repository.RemoteLiteAdsRepositoryImpl;
import tj.somon.somontj.model.repository.categories.CategoryRepository;
import tj.somon.somontj.model.repository.favorite.local.LocalFavoriteRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class AdsInteractor_Factory implements Factory<AdsInteractor> {
    /**
     * Providers are stored instead of their values, so each get() asks them again. Whether that
     * yields a shared or a fresh dependency depends on how each provider is scoped.
     */
    private final Provider<RemoteLiteAdsRepositoryImpl> remoteRepositoryProvider;

    private final Provider<LocalFavoriteRepository> localFavoriteRepositoryProvider;

    private final Provider<CategoryRepository> categoryRepositoryProvider;

    private final Provider<SchedulersProvider> schedulersProvider;

    public AdsInteractor_Factory(
            Provider<RemoteLiteAdsRepositoryImpl> remoteRepositoryProvider,
            Provider<LocalFavoriteRepository> localFavoriteRepositoryProvider,
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.localFavoriteRepositoryProvider = localFavoriteRepositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public AdsInteractor get() {
        // The arguments must stay in the order of newInstance and the AdsInteractor constructor:
        // remote ads, local favourites, categories, schedulers.
        return newInstance(
                remoteRepositoryProvider.get(),
                localFavoriteRepositoryProvider.get(),
                categoryRepositoryProvider.get(),
                schedulersProvider.get());
    }

    /**
     * Returns a new factory on every call and calls none of the providers.
     */
    public static AdsInteractor_Factory create(
            Provider<RemoteLiteAdsRepositoryImpl> remoteRepositoryProvider,
            Provider<LocalFavoriteRepository> localFavoriteRepositoryProvider,
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        return new AdsInteractor_Factory(
                remoteRepositoryProvider,
                localFavoriteRepositoryProvider,
                categoryRepositoryProvider,
                schedulersProvider);
    }

    /**
     * Skips the providers entirely, so the caller supplies ready objects.
     */
    public static AdsInteractor newInstance(
            RemoteLiteAdsRepositoryImpl remoteRepository,
            LocalFavoriteRepository localFavoriteRepository, CategoryRepository categoryRepository,
            SchedulersProvider schedulers) {
        return new AdsInteractor(remoteRepository, localFavoriteRepository, categoryRepository, schedulers);
    }
}
