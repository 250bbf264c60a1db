/*
 * Presents the ads of one author. Construction injects dependencies and builds an author listing
 * model with an all-business-type filter. On first view attach the model is initialized and two
 * streams are subscribed. Ad-change batches update the title counter and the list with the model's
 * timezone and optional category, while model states switch the loading indicator. Refresh,
 * scroll-to-end, back, item clicks and favorite toggles go to the model, the flow router, the view
 * or the lite-ad interactor.
 */
package tj.somon.somontj.presentation.listing.author

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.ads.LiteAdInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.system.FlowRouter
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.presentation.global.BasePresenter
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.ui.base.ModelState
import tj.somon.somontj.ui.filter.AdFilter
import tj.somon.somontj.ui.listing.AdListMVP
import tj.somon.somontj.ui.listing.AuthorData
import tj.somon.somontj.ui.listing.AuthorListingModel
import tj.somon.somontj.ui.listing.ListingPresenter
import tj.somon.somontj.ui.listing.ListingViewState

@InjectViewState
class AuthorPresenter(
    private var mFlowRouter: FlowRouter,
    private val authorData: AuthorData,
    aListingIdentifier: String
) : BasePresenter<AuthorView>() {

    @Inject
    lateinit var aContext: Context
    @Inject
    lateinit var advertInteractor: AdvertInteractor
    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var liteAdInteractor: LiteAdInteractor
    @Inject
    lateinit var mCategoryInteractor: CategoryInteractor

    // State
    private var mInitialAdCount: Int? = null
    /**
     * State handed to the next showList call and cleared once used; while it is null, the states
     * subscription pages forward instead of reloading.
     */
    private var mSavedViewState: ListingViewState? = null
    private val KEY_VIEW_STATE = "viewState"
    private val KEY_VIEW_TYPE = "type"
    private val KEY_AD_COUNT = "ad_count"

    // Listing Data
    private var mFilter: AdFilter
    private var mListingModel: AdListMVP.Model

    /**
     * Injection has to come first: aContext, apiService and mCategoryInteractor are lateinit and
     * read below to build the listing model, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    init {
        Application.getInstance().componentHolder.appComponent.inject(this)

        mFilter = AdFilter.Builder().withBusinessType(AdListMVP.BusinessType.ALL).build()

        mListingModel = AuthorListingModel(aContext, apiService, authorData, aListingIdentifier, mCategoryInteractor)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Initialization precedes onAttach so the model holds its filter and initial count before
        // its streams are subscribed and loading starts.
        onInitialize()
        onAttach()
    }

    private fun onInitialize() {
        Timber.v("%s: onInitialize", javaClass.simpleName)
        mListingModel.initialize(mFilter, mInitialAdCount)
        viewState.initialize()
    }

    fun onAttach() {
        Timber.v("%s: onAttach", javaClass.simpleName)

        // Subscribed and observed on the main thread, so view calls in onNext run on the UI
        // thread; errors are only logged and end the stream.
        mListingModel.adChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    // The list was emptied by deletions: the saved state is kept for later
                    val isListEmpty = (
                            it.mAds.isEmpty() && (it.deletionRanges?.isNotEmpty() == true))
                    var savedState: ListingViewState? = if (isListEmpty) {
                        // Example: a batch with no ads but deletionRanges null is not treated as
                        // emptied and goes on to the checks below.
                        null
                    } else if (mSavedViewState == null) {
                        Timber.v("%s savedViewState -> NEW", ListingPresenter::class.java.simpleName)
                        null
                    } else {
                        // The stored state serves one batch only: clearing it here makes later
                        // batches start with no saved state.
                        Timber.v("%s savedViewState -> EXISTS", ListingPresenter::class.java.simpleName)
                        val result = mSavedViewState
                        mSavedViewState = null
                        result
                    }
                    viewState.updateTitleCounter(mListingModel.adsCount)

                    val category: Category? = if (mListingModel.category.isPresent) {
                        // The cast assumes the model's category holds a Category; when absent,
                        // showList gets null.
                        mListingModel.category.get() as Category
                    } else {
                        null
                    }
                    viewState.showList(
                        it,
                        savedState,
                        mListingModel.timeZone,
                        category
                    ) }
            )
            .connect()

        mListingModel.states()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({
                    // Runs at subscription time: without a saved state the next page loads only if
                    // the model allows more; with one, loadAds is called.
                    if (null == mSavedViewState) {
                        if (mListingModel.canLoadMoreAds()) {
                            mListingModel.loadMoreAds()
                        }
                    } else {
                        mListingModel.loadAds()
                    }
                })
            .subscribe {
                    // Only NETWORK_LOADING_STARTED shows the progress indicator; any other state
                    // hides it.
                    if (it === ModelState.NETWORK_LOADING_STARTED) {
                        viewState.showLoadingProgress()
                    } else {
                        viewState.hideLoadingProgress();
                    }
                    Timber.v("ListingModel: %s", it)
                }
            .connect()
    }

    fun onBackPressed(){
        mFlowRouter.exit()
    }

    fun onRefresh() {
        viewState.resetScrolling()
        mListingModel.refresh()
    }

    fun onAdItemClicked(aAd: LiteAd) {
        viewState.showAdDetails(aAd, true)
    }

    fun onFavoriteClicked(ad: LiteAd, isChecked: Boolean) {
        val id: Int = ad.id

        // The result is only logged with the ad id and the requested state; the view is not
        // updated here.
        liteAdInteractor.updateFavoriteState(isChecked, id)
            .subscribeBy(
                onError = {
                Timber.d("Changing favorite state for ad with id = ${id} throw error ${it.localizedMessage}")
                },
                onComplete = {
                    Timber.d("Ad with id = ${id}, changed favorite to state = ${isChecked}")
                }
            )
            .connect()
    }

    /**
     * The canLoadMoreAds check keeps scrolling past the last page from requesting more ads.
     */
    fun onScrolledToEnd() {
        if (mListingModel.canLoadMoreAds()) {
            mListingModel.loadMoreAds();
        }
    }
}
