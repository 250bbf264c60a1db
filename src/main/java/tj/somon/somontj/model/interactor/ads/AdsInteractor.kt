/*
 * Supplies advert data and keeps in-memory gallery caches. Recommendations are mapped to domain
 * objects and tagged as job rubric through the category repository. They are then marked as
 * favorite from local storage. Custom galleries come from a per-category cache, or are loaded and
 * then stored there. A second map keeps galleries by index for later lookup, while counts and
 * paged listings go straight to the remote repository.
 */
package tj.somon.somontj.model.interactor.ads

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tj.somon.somontj.domain.BaseInteractor
import tj.somon.somontj.domain.advert.repository.RemoteLiteAdsRepositoryImpl
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.model.AllTypeLiteAdsPage
import tj.somon.somontj.model.CustomGallery
import tj.somon.somontj.model.Recommendation
import tj.somon.somontj.model.repository.categories.CategoryRepository
import tj.somon.somontj.model.repository.favorite.local.LocalFavoriteRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.ui.filter.AdFilter

@Singleton
class AdsInteractor @Inject constructor(
    private var remoteRepository: RemoteLiteAdsRepositoryImpl,
    private val localFavoriteRepository: LocalFavoriteRepository,
    private var categoryRepository: CategoryRepository,
    schedulers: SchedulersProvider
) : BaseInteractor(schedulers) {

    /**
     * Keyed by category id, with null meaning no category. Nothing in this class clears it, so a
     * loaded list is reused for the singleton's lifetime.
     */
    val customGalleryCache = mutableMapOf<Int?, List<CustomGallery>>()

    private val customGalleryListingCache = mutableMapOf<Int, CustomGallery>()
    fun recommendations(): Single<List<Recommendation>> =
        remoteRepository
            .recommendations()
            .map { it.map { it.toDomain() } }
            .map {
                it.forEach {
                    it.adverts.forEach {
                        // A missing category or a null jobRubric leaves the flag false.
                        it.isJobRubric = categoryRepository.getCategoryById(it.category)?.jobRubric ?: false
                    }
                }
                it
            }
            .observeOn(schedulers.ui())
            .map {
                // Runs after observeOn(ui), so favorite lookups happen on the ui scheduler.
                it.forEach { recommendation ->
                    recommendation.adverts.forEach { ad ->
                        ad.favorite =
                            localFavoriteRepository.isAdInFavorites(ad.id)
                    }
                }
                it
            }
            .let { applySchedulers(it) }

    fun customGallery(category: Category? = null): Single<List<CustomGallery>>{
        // A cache hit skips the network. A failed request stores nothing, and two overlapping
        // calls both fetch.
        return if (customGalleryCache[category?.id]!=null) Single.just(customGalleryCache[category?.id])
        else  remoteRepository
            .customGallery(category)
            .map { galleries->
                val domainList =  galleries.mapIndexed {i, gallery->
                    CustomGallery(category?.id ?: 0, i,
                        gallery.galleryUrl,
                        title = gallery.title,
                        adverts = gallery.adverts.map { ad->ad.toDomain() })
                }
                // Stored only after mapping succeeds. Each entry carries its list position and the
                // category id, or 0 when there is none, so the third gallery without a category
                // becomes CustomGallery(0, 2, ...) under key null.
                customGalleryCache[category?.id] = domainList
                domainList
            }.let { applySchedulers(it) }

    }

    /**
     * Overwrites any gallery already at this index; getGalley returns null for an index that was
     * never put.
     */
    fun putGallery(index: Int, gallery: CustomGallery) {
        customGalleryListingCache[index] = gallery
    }

    fun getGalley(index: Int): CustomGallery? = customGalleryListingCache[index]

    fun advertCount(filter: AdFilter): Single<Int> = remoteRepository.advertCount(filter).let {
        applySchedulers(it)
    }
    /**
     * Subscribes and observes on io instead of using applySchedulers, so callers receive the page
     * on the io scheduler.
     */
    fun loadAllAdverts(filter: AdFilter, advertPageInfo: PageInfo): Single<AllTypeLiteAdsPage> {
        return remoteRepository
            .allTypeAdverts(filter, advertPageInfo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
    }

}
