/*
 * Passes the suggested categories set through setSuggestedList to the view and turns the user's
 * pick into the draft's category. On first attach, loadSuggests wraps each Suggested in a
 * SuggestedAdItem and hands the list to the view. A pick with children opens a sub-category
 * screen. A leaf pick is written to draftItem inside a Realm transaction, then onNextActionClicked
 * moves on. setSuggestedList must run before the view attaches, or the view gets an empty list.
 */
package tj.somon.somontj.presentation.createadvert.suggest

import io.reactivex.Observable
import moxy.InjectViewState
import timber.log.Timber
import tj.somon.somontj.model.Suggested
import tj.somon.somontj.model.advert.SuggestedAdItem
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.createadvert.base.BaseAdPresenter
import tj.somon.somontj.statistic.EventTracker
import javax.inject.Inject

@InjectViewState
class AdSuggestPresenter @Inject constructor(
    commonRepository: CommonRepository,
    eventTracker: EventTracker,
    schedulers: SchedulersProvider
) : BaseAdPresenter<AdSuggestContract.View>(commonRepository, eventTracker), AdSuggestContract.Presenter {

    /**
     * Starts empty and is read only when loadSuggests runs, so later changes are not shown until
     * it runs again.
     */
    private var categories: List<Suggested> = emptyList()
    /**
     * Replaced by the wrapped list each time loadSuggests succeeds.
     */
    private var items: List<SuggestedAdItem> = ArrayList()

    init {
        setSchedulers(schedulers)
    }

    override fun onFirstViewAttach() {
        loadSuggests()
    }

    override fun loadSuggests() {
        // Emits the whole list once, splits it into entries, wraps each one and collects them back
        // into a list; an empty input still gives the view one empty list, and errors are only
        // logged.
        val subscribe = Observable.just(categories)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .flatMapIterable { x -> x }
            .map { suggested -> SuggestedAdItem(suggested) }
            .toList()
            .subscribe({ ads: List<SuggestedAdItem> ->
                items = ads
                viewState.retrievedSuggestedCategories(items)
            }) { throwable: Throwable -> Timber.e(throwable) }
        addToDisposable(subscribe)
    }

    fun setSuggestedList(categories: ArrayList<Suggested>) {
        this.categories = categories
    }

    fun onOtherCategoryClicked() {
        viewState.openCategoryScreen(type.id, draftItem.id, type)
    }

    fun setCategoryId(categoryId: Int) {
        // The category is set on draftItem between begin and commit so the Realm write is allowed,
        // and only then does the flow advance.
        realm.beginTransaction()
        draftItem.setCategory(categoryId)
        realm.commitTransaction()
        onNextActionClicked()
    }

    fun onSuggestClicked(suggested: Suggested) {
        // Categories with children need a deeper choice; leaves are saved the same way as in
        // setCategoryId.
        if (suggested.isHasChildren) {
            viewState.openSubCategoryScreen(suggested.id, draftItem.id, type)
        } else {
            realm.beginTransaction()
            draftItem.setCategory(suggested.id)
            realm.commitTransaction()
            onNextActionClicked()
        }
    }
}
