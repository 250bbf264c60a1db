package tj.somon.somontj.realm

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import org.json.JSONObject

import tj.somon.somontj.R
import tj.somon.somontj.favorite.Favorites
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.ChildCategory
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.Viewed
import tj.somon.somontj.model.interactor.category.CategoryInteractor

/**
 * Stores adverts in Realm: full adverts (AdItem) as the server returns them, and the listing rows
 * (LiteAd) of the listings and favorites.
 */
object Advertises {

    /** Tab of all own adverts; the status tabs have the keys 1 to 6 (PersonalAdListFragment). */
    private const val ALL_TAB = -1

    private val gson = Gson()

    /**
     * Reads an advert from the server's JSON text and stores it, replacing the stored advert with
     * the same id. Returns an unmanaged copy of what was stored.
     */
    @JvmStatic
    fun createOrUpdateAd(json: String): AdItem =
        store(JsonParser.parseString(json).asJsonObject)

    @JvmStatic
    fun createOrUpdateAd(json: JSONObject): AdItem = createOrUpdateAd(json.toString())

    /**
     * "attrs" arrives as an object and is kept as its JSON text; each image is tied to the advert
     * and counts as uploaded.
     */
    private fun store(json: JsonObject): AdItem {
        val attrs = json.remove("attrs")
        val item = gson.fromJson(json, AdItem::class.java)
        item.attributes = if (attrs != null && attrs.isJsonObject) attrs.toString() else "{}"
        item.images?.forEachIndexed { index, image: AdImage? ->
            image?.apply {
                advertId = item.id
                isUploaded = true
                isLocal = false
                localOrder = index
            }
        }
        return SafeRealm.get().realm().use { realm ->
            var stored: AdItem? = null
            realm.executeTransaction { r ->
                // Images are stored rows of their own, so the advert's old ones are dropped first.
                r.where(AdImage::class.java).equalTo("mAdvertId", item.id).findAll().deleteAllFromRealm()
                stored = r.copyToRealmOrUpdate(item)
            }
            realm.copyFromRealm(stored!!)
        }
    }

    /**
     * Stores listing rows (each under its internal key, so a row replaces its earlier copy). Every
     * row gets its job-rubric flag from its category and its viewed flag from the views stored on
     * this device; rows of the favorites list (isFavoriteList) are favorites by definition, other
     * rows ask the local favorites.
     */
    @JvmStatic
    fun liteUpdateAds(ads: List<LiteAd>, isFavoriteList: Boolean, categoryInteractor: CategoryInteractor) {
        SafeRealm.get().realm().use { realm ->
            for (ad in ads) {
                ad.isJobRubric = runCatching { categoryInteractor.getCategoryById(ad.category) }
                    .getOrNull()?.isJobRubric ?: false
                ad.isFavorite = isFavoriteList || Favorites.isFavorite(ad.id)
                ad.isViewed = realm.where(Viewed::class.java).equalTo("id", ad.id).findFirst() != null
            }
            realm.executeTransaction { it.copyToRealmOrUpdate(ads) }
        }
    }

    /**
     * Top ads are placed at reserved positions ahead of the rows loaded so far; a top row whose
     * position lies beyond the last loaded row (lastOrder) is moved to it, so it shows with the
     * loaded page instead of after rows that are not loaded yet.
     */
    @JvmStatic
    fun updateTopsToVisibleInListing(lastOrder: Long) {
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r ->
                r.where(LiteAd::class.java)
                    .equalTo("top", true)
                    .greaterThan("order", lastOrder)
                    .findAll()
                    .forEach { it.order = lastOrder }
            }
        }
    }

    /**
     * Replaces the sub-rubrics shown above one listing.
     */
    @JvmStatic
    fun replaceChildCategories(listId: String, categories: List<ChildCategory>) {
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r ->
                r.where(ChildCategory::class.java).equalTo("listId", listId).findAll().deleteAllFromRealm()
                r.copyToRealmOrUpdate(categories)
            }
        }
    }

    /**
     * Drops the stored copies of the user's published adverts (they are loaded again from the
     * server). Drafts, which have negative local ids, and their images are kept.
     */
    @JvmStatic
    fun cleanUpMyAdverts() {
        SafeRealm.get().realm().use { realm ->
            realm.executeTransaction { r ->
                val adverts = r.where(AdItem::class.java).greaterThan("id", 0).findAll()
                for (advert in adverts.toList()) {
                    r.where(AdImage::class.java).equalTo("mAdvertId", advert.id).findAll().deleteAllFromRealm()
                }
                adverts.deleteAllFromRealm()
            }
        }
    }

    /**
     * The tab an advert status belongs to: statuses 0 to 5 (active, moderation, archive, blocked,
     * rejected, deleted) have the tabs 1 to 6; any other status (6, waiting for payment) is only
     * counted in "all".
     */
    @JvmStatic
    fun getTabByStatus(status: Int): Int = if (status in 0..5) status + 1 else ALL_TAB

    /**
     * The title of a tab with its advert count, e.g. "Active (3)".
     */
    @JvmStatic
    fun getTitle(context: Context, tab: Int, count: Int): String {
        val title = when (tab) {
            1 -> R.string.personal_office_tab_title_active
            2 -> R.string.personal_office_tab_title_moderating
            3 -> R.string.personal_office_tab_title_archive
            4 -> R.string.personal_office_tab_title_blocked
            5 -> R.string.personal_office_tab_title_rejected
            6 -> R.string.personal_office_tab_title_deleted
            else -> R.string.personal_office_tab_title_all
        }
        return context.getString(title, count)
    }
}
