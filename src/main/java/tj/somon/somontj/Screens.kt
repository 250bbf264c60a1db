/*
 * Collects the app's navigation destinations for the Cicerone router as SupportAppScreen
 * subclasses, each holding only the arguments its destination needs. When the router is handed one
 * of these screens, it asks for an activity Intent or for a fragment. Every screen here except
 * BaseAdScreen overrides exactly one of getActivityIntent and getFragment. Screens without
 * arguments are singleton objects, most screens with arguments are data classes, and the
 * create-advert steps extend BaseAdScreen, which carries the draft id, advert type and edit flag
 * that each step forwards. Nothing is built when a screen is constructed; the fragment, Bundle or
 * Intent is made only when the navigator calls the override.
 */
package tj.somon.somontj

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.ViewType
import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.newproject.presentation.newbuilding.NewBuildingFlowFragment
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.createadvert.category.AdCategoryFragment
import tj.somon.somontj.presentation.createadvert.category.subcategory.AdSubCategoryFragment
import tj.somon.somontj.presentation.createadvert.description.AdDescriptionFragment
import tj.somon.somontj.presentation.createadvert.finalstep.AdFinalStepFragment
import tj.somon.somontj.presentation.createadvert.floorplan.AdFloorPlanFragment
import tj.somon.somontj.presentation.createadvert.imei.AdImeiFragment
import tj.somon.somontj.presentation.createadvert.imei.ScannerFragment
import tj.somon.somontj.presentation.createadvert.pairstep.AdPairStepFragment
import tj.somon.somontj.presentation.createadvert.photo.AdAddPhotoFragment
import tj.somon.somontj.presentation.createadvert.price.AdPriceFragment
import tj.somon.somontj.presentation.createadvert.rubric.AdRubricFragment
import tj.somon.somontj.presentation.createadvert.suggest.AdSuggestFragment
import tj.somon.somontj.presentation.createadvert.video.AdVideoFragment
import tj.somon.somontj.presentation.pay.PaymentAnalyticsData
import tj.somon.somontj.presentation.pay.PublishAdvertFragment
import tj.somon.somontj.presentation.pay.PublishScreenOpenSource
import tj.somon.somontj.ui.categories.CategoriesFlowFragment
import tj.somon.somontj.ui.categories.CategoriesFragment
import tj.somon.somontj.ui.categories.MainSearchFragment
import tj.somon.somontj.ui.categories.select.SelectCategoryFlowFragment
import tj.somon.somontj.ui.categories.select.SelectCategoryFragment
import tj.somon.somontj.ui.chat.rooms.RoomFragment
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.favorites.FavoriteFlowFragment
import tj.somon.somontj.ui.favorites.FavoriteTabFragment
import tj.somon.somontj.ui.favorites.list.FavoriteListFragment
import tj.somon.somontj.ui.favorites.search.SavedSearchFragment
import tj.somon.somontj.ui.filter.AdCity
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.launch.DebugFragment
import tj.somon.somontj.ui.launch.SplashFragment
import tj.somon.somontj.ui.listing.AdListMVP
import tj.somon.somontj.ui.listing.AuthorData
import tj.somon.somontj.ui.listing.ListingFragment
import tj.somon.somontj.ui.listing.author.AuthorFlowFragment
import tj.somon.somontj.ui.listing.author.AuthorFragment
import tj.somon.somontj.ui.main.MainFlowFragment
import tj.somon.somontj.ui.menu.MenuFlowFragment
import tj.somon.somontj.ui.payment.NewPaymentActivity
import tj.somon.somontj.ui.personal.detail.AdHistoryFragment
import tj.somon.somontj.ui.personal.detail.DetailFragment
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity

/**
 * Holds no state of its own; it only groups the screen types, so callers build a screen with its
 * arguments and hand it to the router.
 */
object Screens {

    /**
     * When no arguments are given, the defaults -1, false, -1 and null are used, and all four
     * values are forwarded to SplashFragment unchanged.
     */
    data class SplashScreen(
        private val tab: Int = -1,
        private val savedSearch: Boolean = false,
        private val savedSearchId: Long = -1,
        private val savedSearchModel: SavedSearchModel? = null
    ) : SupportAppScreen() {
        override fun getFragment(): SplashFragment {
            // SplashFragment.create takes the tab last, so the argument order here differs from
            // the constructor order, where tab comes first.
            return SplashFragment.create(savedSearch, savedSearchId, savedSearchModel, tab)
        }
    }

    /**
     * A singleton, because the screen takes no arguments, but each getFragment call still
     * constructs a new DebugFragment.
     */
    object DebugScreen : SupportAppScreen() {
        override fun getFragment(): DebugFragment {
            return DebugFragment()
        }
    }

    /**
     * Takes the same four parameters with the same defaults as SplashScreen, so a saved-search
     * request or a tab choice can be passed on from the splash to the main flow without
     * conversion.
     */
    data class MainFlow(
        private val tab: Int = -1,
        private val savedSearch: Boolean = false,
        private val savedSearchId: Long = -1,
        private val savedSearchModel: SavedSearchModel? = null
    ) : SupportAppScreen() {
        override fun getFragment(): MainFlowFragment {
            // As in SplashScreen, the tab moves from the first constructor position to the last
            // argument of create.
            return MainFlowFragment.create(savedSearch, savedSearchId, savedSearchModel, tab)
        }
    }

    object NewBuildingList : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return NewBuildingFlowFragment.newInstance()
        }
    }

    object Categories : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return CategoriesFragment()
        }
    }

    /**
     * Only the hint is required; input and filter default to null and are passed through as nulls
     * when the caller omits them.
     */
    data class Search constructor(private val hint: String,
                                  private val input: String? = null,
                                  private val filter: AdFilter? = null) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return MainSearchFragment.newInstance(hint, input, filter)
        }

    }

    /**
     * All four values reach SelectCategoryFragment.create in the same order they are declared.
     */
    data class SelectCategory(
        private val parentCategoryId: Int,
        private val showEmpty: Boolean,
        private val showAllCategory: Boolean,
        private val isCheckPermissions: Boolean
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return SelectCategoryFragment.create(parentCategoryId, showEmpty, showAllCategory, isCheckPermissions)
        }
    }

    object CategoriesFlow : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return CategoriesFlowFragment()
        }
    }

    data class SelectCategoryFlow(
        private val showAllCategory: Boolean,
        private val showEmptyCategory: Boolean,
        private val isCheckPermissions: Boolean
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return SelectCategoryFlowFragment.create(showEmptyCategory, showAllCategory, isCheckPermissions)
        }
    }

    /**
     * Fills the fragment's argument Bundle directly instead of going through a factory, so the
     * fragment has to read the same three key strings. Renaming a key on only one side would leave
     * that argument missing.
     */
    data class PublishAdvertScreen(
        private val advertId: Int,
        private val screenOpenSource: PublishScreenOpenSource,
        private val paymentAnalyticsData: PaymentAnalyticsData
    ): SupportAppScreen() {
        override fun getFragment(): Fragment {
            return PublishAdvertFragment().apply {
                arguments = Bundle().apply {
                    putInt("tj.somon.somontj.EXTRA_AD_ITEM_ID", advertId)
                    // The open source is stored as a Serializable and the analytics data as a
                    // Parcelable, so those types must stay serializable and parcelable
                    // respectively.
                    putSerializable("tj.somon.somontj.EXTRA_AD_AFTER_CREATING", screenOpenSource)
                    putParcelable("tj.somon.somontj.EXTRA_PAYMENT_ANALYTICS", paymentAnalyticsData)
                }
            }
        }
    }

    /**
     * Takes the same AuthorData as Author below but opens the author flow container, whereas
     * Author opens AuthorFragment itself.
     */
    data class AuthorFlow(private val authorData: AuthorData) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return AuthorFlowFragment.create(authorData)
        }
    }

    data class Author(private val authorData: AuthorData) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return AuthorFragment.create(authorData)
        }
    }

    /**
     * FavoriteFlow, Favorites and SavedSearch share these three parameters and their defaults, so
     * the same saved-search request can be passed down from the flow to the tab and on to the
     * saved-search list.
     */
    data class FavoriteFlow(
        private val savedSearch: Boolean = false,
        private val savedSearchId: Long = -1,
        private val savedSearchModel: SavedSearchModel? = null
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return FavoriteFlowFragment.create(savedSearch, savedSearchId, savedSearchModel)
        }
    }

    data class Favorites(
        private val savedSearch: Boolean = false,
        private val savedSearchId: Long = -1,
        private val savedSearchModel: SavedSearchModel? = null
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return FavoriteTabFragment.create(savedSearch, savedSearchId, savedSearchModel)
        }
    }

    object FavoriteList : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return FavoriteListFragment()
        }
    }

    data class SavedSearch(private val savedSearch: Boolean = false,
                                         private val savedSearchId: Long = -1,
                                         private val savedSearchModel: SavedSearchModel? = null) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return SavedSearchFragment.create(savedSearch, savedSearchId, savedSearchModel)
        }
    }

    /**
     * Overrides only getActivityIntent, so this destination opens CreateNewAdActivity and never a
     * fragment.
     */
    object NewAd : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return CreateNewAdActivity.getIntent(context)
        }
    }

    /**
     * Expression body; a new RoomFragment is made on each navigation.
     */
    object Chat : SupportAppScreen() {
        override fun getFragment(): Fragment = RoomFragment()
    }

    object MyAdsFlow : SupportAppScreen() {
        override fun getFragment(): Fragment = MenuFlowFragment()
    }

    /**
     * The request code defaults to -1 and is always written as an extra, so the receiving activity
     * always finds a value under that key.
     */
    data class Ad(
            private val adId: Int,
            private val advertFromDeepLinkRequestCode: Int = -1
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a Context that is not an
            // Activity, such as the application context.
            return Intent(context, AdActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", adId)
                    .putExtra("tj.somon.somontj.EXTRA_REQUEST_CODE", advertFromDeepLinkRequestCode)
        }
    }

    data class PersonalAdvert constructor(
            private val advertId: Int,
            private val tariff: TariffEntity? = null,
            private val slug: String? = null
    ): SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            // With FLAG_ACTIVITY_CLEAR_TOP, if PersonalAdvertActivity is already in the task, the
            // activities above it are finished instead of a second copy being stacked on top.
            return PersonalAdvertActivity.getStartIntent(context, advertId, tariff, slug)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Unlike PersonalAdvert, every parameter has a default here, so Payment() with no arguments is
     * valid and passes -1 and two nulls to NewPaymentActivity.getIntent.
     */
    data class Payment(
        private val advertId: Int = -1,
        private val tariff: TariffEntity? = null,
        private val slug: String? = null
    ): SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return NewPaymentActivity.getIntent(context, advertId, tariff, slug).apply {
                // CLEAR_TOP has the same effect as in PersonalAdvert: an existing
                // NewPaymentActivity in the task is brought forward with the activities above it
                // closed.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        }
    }

    /**
     * Uses getStartIntent with only the context, so no advert id, tariff or slug reaches the
     * payment activity from this screen.
     */
    object Balance : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            NewPaymentActivity.getStartIntent(context)
    }

    /**
     * The payment screens of NewPaymentActivity: a navigation host whose graph starts at the
     * payment main screen. The advert, tariff and slug reach that screen as its arguments, under
     * the keys it reads; -1 and nulls mean a plain wallet top-up.
     */
    data class PaymentMainScreen(
        private val advertId: Int = -1,
        private val tariff: TariffEntity? = null,
        private val slug: String? = null
    ) : SupportAppScreen() {
        /**
         * NavHostFragment.create passes the Bundle to the graph's start destination as its
         * arguments. putSerializable and putString accept null, so a missing tariff or slug is
         * stored as a null entry under its key rather than left out.
         */
        override fun getFragment(): Fragment {
            return androidx.navigation.fragment.NavHostFragment.create(
                R.navigation.payment_graph,
                Bundle().apply {
                    putInt("tj.somon.somontj.EXTRA_AD_ITEM_ID", advertId)
                    putSerializable("tj.somon.somontj.EXTRA_TARIFF", tariff)
                    putString("tj.somon.somontj.SLUG", slug)
                }
            )
        }
    }

    data class Listing @JvmOverloads constructor(
        private var categoryId: Int = -1,
        private var search: String? = null,
        private var cities: List<AdCity> = emptyList()
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            // Each call builds a fresh filter limited to business type ALL. toMutableList hands
            // the builder its own copy of the cities list. For example, Listing(5) yields a filter
            // with category 5, a null search string and an empty city list.
            val filter = AdFilter.Builder()
                .withBusinessType(AdListMVP.BusinessType.ALL)
                .withCategory(categoryId)
                .withSearchString(search)
                .withCities(cities.toMutableList())
                .build()
            return ListingFragment.create(filter)
        }
    }

    data class SavedListing constructor(
        private val filter: AdFilter,
        private val newAds: ArrayList<Int>,
        private val savedSearchId: Int
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            // Named arguments skip the parameters of create that are not set here; savedSearch is
            // always true for this screen, and both the new-advert ids and the saved-search id are
            // passed along.
            return ListingFragment.create(filter, newAds = newAds, savedSearch = true, savedSearchId = savedSearchId)
        }
    }

    data class FilteredListing constructor(
        private val filter: AdFilter,
        private var parentViewType: ViewType = ViewType.UNDEFINED,
        private var screenTitle: String? = null
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            // Unlike Listing, the caller supplies a complete filter, which is passed on together
            // with the parent view type and an optional title.
            return ListingFragment.create(filter, parentViewType, screenTitle = screenTitle)
        }
    }

    data class Magafon @JvmOverloads constructor(private var url: String) : SupportAppScreen() {

        /**
         * The return type is nullable because the method can end by returning the base class
         * result when no activity on the device handles the URL.
         */
        override fun getActivityIntent(context: Context): Intent? {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)

            var packageManager = context.packageManager
            // resolveActivity returns null when no installed activity accepts the intent, so the
            // first intent is returned only when some app can open this URL.
            if (intent.resolveActivity(packageManager) != null) {
                return intent
            }
            // The second attempt builds the same view intent but adds CATEGORY_DEFAULT, and is
            // returned only if an activity matches it.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            return if (intent.resolveActivity(packageManager) != null) {
                intent
            } else super.getActivityIntent(context)
        }
    }

    /**
     * Holds the three values every create-advert step needs and keeps them protected so subclasses
     * can forward them to their fragment factories. The type is nullable because AdRubricScreen
     * and one AdCategoryScreen constructor pass null.
     */
    open class BaseAdScreen(protected val draftItemId: Int,
                       protected var type: AdType?,
                       protected var isEditMode: Boolean = false) : SupportAppScreen() {

    }

    /**
     * Besides the base values, this step carries isFromAllCategories, which defaults to false and
     * is the fourth argument of the fragment factory.
     */
    class AdAddPhotoScreen
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean = false,
                              private var isFromAllCategories: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdAddPhotoFragment.newInstance(draftItemId, type, isEditMode, isFromAllCategories)
        }

    }

    class AdVideoScreen
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdVideoFragment.newInstance(draftItemId, type, isEditMode)
        }
    }

    class AdFloorPlanScreen
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        private var isFromAllCategories: Boolean = false

        override fun getFragment(): Fragment {
            return AdFloorPlanFragment.newInstance(draftItemId, type, isEditMode, isFromAllCategories)
        }
    }

    /**
     * Always constructed with draft id -1, a null type and edit mode false, and only the edit flag
     * is passed to AdRubricFragment.
     */
    class AdRubricScreen : BaseAdScreen(-1, null, false) {

        override fun getFragment(): Fragment {
            return AdRubricFragment.newInstance(isEditMode)
        }
    }

    /**
     * Takes the same four arguments with the same defaults as AdAddPhotoScreen, all of which are
     * forwarded to AdPairStepFragment.
     */
    class AdPairStepScreen
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean = false,
                              private var isFromAllCategories: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdPairStepFragment.newInstance(draftItemId, type, isEditMode, isFromAllCategories)
        }
    }

    class AdPriceScreen
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdPriceFragment.newInstance(draftItemId, type, isEditMode)
        }
    }

    class AdImeiScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) : BaseAdScreen(draftItemId, type, isEditMode) {
        override fun getFragment(): Fragment {
            return AdImeiFragment.newInstance(draftItemId, type, isEditMode)
        }
    }

    class AdDescriptionScreen
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdDescriptionFragment.newInstance(draftItemId, type, isEditMode)
        }
    }

    /**
     * Edit mode is fixed to false in the super call, so AdFinalStepFragment receives false
     * whenever it is opened through this screen.
     */
    class AdFinalStepScreen(draftItemId: Int,
                            type: AdType) : BaseAdScreen(draftItemId, type, false) {
        override fun getFragment(): Fragment {
            return AdFinalStepFragment.newInstance(draftItemId, type, isEditMode)
        }
    }

    /**
     * The feature step of the older create flow; the final step took its place, so it opens that.
     */
    class AdFeatureScreen
    /**
     * Unlike AdFinalStepScreen, this screen passes the caller's edit flag to the same fragment,
     * and the flag defaults to false.
     */
    @JvmOverloads constructor(draftItemId: Int,
                              type: AdType,
                              isEditMode: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdFinalStepFragment.newInstance(draftItemId, type, isEditMode)
        }
    }

    class AdSuggestScreen : BaseAdScreen {

        /**
         * Stays null when the two-argument constructor is used; AdSuggestFragment then receives
         * null rather than an empty list.
         */
        private var suggested: List<Suggested>? = null

        constructor(draftItemId: Int, type: AdType) : super(draftItemId, type)

        /**
         * Delegates to the two-argument constructor first and then sets the list, so both
         * constructors leave the base values set the same way.
         */
        constructor(draftItemId: Int, type: AdType, suggested: List<Suggested>) : this(draftItemId, type) {
            this.suggested = suggested
        }

        override fun getFragment(): Fragment {
            return AdSuggestFragment.newInstance(draftItemId, type, suggested)
        }
    }

    /**
     * Two constructors choose between opening from a rubric and opening from the all-categories
     * entry; the fields' initial values cover whatever a constructor leaves unset.
     */
    class AdCategoryScreen : BaseAdScreen {
        private var rubricId = -1
        private var isFromAllCategories = false

        /**
         * Sets only the rubric id, so isFromAllCategories stays false. For example,
         * AdCategoryScreen(3, 10, type) opens rubric 3 for draft 10 with edit mode false.
         */
        constructor(rubricId: Int,
                    draftItemId: Int,
                    type: AdType,
                    isEditMode: Boolean = false) : super(draftItemId, type, isEditMode) {
            this.rubricId = rubricId
        }

        /**
         * Uses the base default of false for edit mode and a null type, and marks the screen as
         * opened from all categories with no rubric (-1).
         */
        constructor(draftItemId: Int) : super(draftItemId, null) {
            this.rubricId = -1
            this.isFromAllCategories = true
        }

        override fun getFragment(): Fragment {
            return AdCategoryFragment.newInstance(rubricId, draftItemId, type, isEditMode, isFromAllCategories)
        }
    }

    data class AdHistoryScreen @JvmOverloads constructor(
            private val myAdvert: MyAdvert,
            private val category: Category,
            private val profile: Profile
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return AdHistoryFragment.newInstance(myAdvert, category, profile)
        }
    }

    /**
     * Like AdHistoryScreen, but it also carries a tariff and slug, both of which may be null, and
     * it opens DetailFragment.
     */
    data class AdStatisticScreen @JvmOverloads constructor(
            private val myAdvert: MyAdvert,
            private val category: Category,
            private val profile: Profile,
            private val tariff: TariffEntity?,
            private val slug: String?
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return DetailFragment.newInstance(myAdvert, category, profile, tariff, slug)
        }
    }

    /**
     * Unlike most steps, it accepts a null type and carries its own category id, which becomes the
     * first argument of the fragment factory.
     */
    class AdSubCategoryScreen(private val categoryId: Int,
                              draftItemId: Int,
                              type: AdType?,
                              isEditMode: Boolean = false,
                              private val isFromAllCategories: Boolean = false)
        : BaseAdScreen(draftItemId, type, isEditMode) {

        override fun getFragment(): Fragment {
            return AdSubCategoryFragment.newInstance(categoryId, draftItemId, type, isEditMode, isFromAllCategories)
        }
    }

    /**
     * A singleton without arguments; each navigation creates a new ScannerFragment.
     */
    object ScanScreen : SupportAppScreen(){
        override fun getFragment(): Fragment {
            return ScannerFragment()
        }
    }

}
