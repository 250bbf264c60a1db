/*
 * Dagger factory for LiteAdInteractor, built the same way as the ads factory but with nine
 * providers covering category, advert, favourite and viewed repositories, preferences, event
 * tracking, the Room database and schedulers. Each get() resolves all nine providers once and
 * passes the results to newInstance, which calls the constructor. The parameter order of this
 * factory's constructor differs from that of newInstance, and get() is where the two are
 * reconciled.
 */
package tj.somon.somontj.model.interactor.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.data.room.RoomAppDatabase;
import tj.somon.somontj.model.repository.categories.LocalLiteCategoryRepository;
import tj.somon.somontj.model.repository.categories.RemoteLiteCategoryRepository;
import tj.somon.somontj.model.repository.favorite.local.LocalFavoriteRepository;
import tj.somon.somontj.model.repository.litead.local.LocalLiteAdRepository;
import tj.somon.somontj.model.repository.viewed.LocalViewedRepository;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class LiteAdInteractor_Factory implements Factory<LiteAdInteractor> {
    private Provider<RemoteLiteCategoryRepository> remoteCategoryRepositoryProvider;

    private Provider<LocalLiteCategoryRepository> localCategoryRepositoryProvider;

    private Provider<LocalLiteAdRepository> localAdRepositoryProvider;

    private Provider<LocalFavoriteRepository> localFavoriteRepositoryProvider;

    private Provider<LocalViewedRepository> localViewedRepositoryProvider;

    private Provider<PrefManager> prefManagerProvider;

    private Provider<EventTracker> eventTrackerProvider;

    private Provider<RoomAppDatabase> roomAppDatabaseProvider;

    private Provider<SchedulersProvider> schedulersProvider;

    /**
     * This takes the remote category provider before the local one, and preferences before the
     * event tracker. get() swaps both pairs when it calls newInstance, so a change to either order
     * needs a matching change in get().
     */
    public LiteAdInteractor_Factory(
            Provider<RemoteLiteCategoryRepository> remoteCategoryRepositoryProvider,
            Provider<LocalLiteCategoryRepository> localCategoryRepositoryProvider,
            Provider<LocalLiteAdRepository> localAdRepositoryProvider,
            Provider<LocalFavoriteRepository> localFavoriteRepositoryProvider,
            Provider<LocalViewedRepository> localViewedRepositoryProvider,
            Provider<PrefManager> prefManagerProvider,
            Provider<EventTracker> eventTrackerProvider,
            Provider<RoomAppDatabase> roomAppDatabaseProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        this.remoteCategoryRepositoryProvider = remoteCategoryRepositoryProvider;
        this.localCategoryRepositoryProvider = localCategoryRepositoryProvider;
        this.localAdRepositoryProvider = localAdRepositoryProvider;
        this.localFavoriteRepositoryProvider = localFavoriteRepositoryProvider;
        this.localViewedRepositoryProvider = localViewedRepositoryProvider;
        this.prefManagerProvider = prefManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.roomAppDatabaseProvider = roomAppDatabaseProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public LiteAdInteractor get() {
        // Calls the providers in newInstance's parameter order: local then remote categories, and
        // the event tracker before preferences. This differs from the field order above.
        return newInstance(
                localCategoryRepositoryProvider.get(),
                remoteCategoryRepositoryProvider.get(),
                localAdRepositoryProvider.get(),
                localFavoriteRepositoryProvider.get(),
                localViewedRepositoryProvider.get(),
                eventTrackerProvider.get(),
                prefManagerProvider.get(),
                roomAppDatabaseProvider.get(),
                schedulersProvider.get());
    }

    /**
     * The parameter order here matches the LiteAdInteractor constructor call below and not this
     * factory's constructor. Both category repositories have distinct types, so a swap would not
     * compile, but EventTracker and PrefManager must also stay in this order.
     */
    public static LiteAdInteractor newInstance(
            LocalLiteCategoryRepository localCategoryRepository,
            RemoteLiteCategoryRepository remoteCategoryRepository,
            LocalLiteAdRepository localAdRepository,
            LocalFavoriteRepository localFavoriteRepository,
            LocalViewedRepository localViewedRepository,
            EventTracker eventTracker,
            PrefManager prefManager, RoomAppDatabase roomAppDatabase, SchedulersProvider schedulers) {
        return new LiteAdInteractor(localCategoryRepository, remoteCategoryRepository, localAdRepository,
                localFavoriteRepository, localViewedRepository, eventTracker, prefManager, roomAppDatabase, schedulers);
    }
}
