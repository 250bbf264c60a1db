/*
 * Builds the list a search screen shows and publishes it through items. On creation, and whenever
 * the query becomes empty, it shows recent searches. Other queries wait 500 ms, and any shorter
 * than three characters are skipped. The rest show at most four suggested rubrics, a Divider only
 * when titles exist, and at most six titles. Both requests share one CompositeDisposable, and each
 * new request first removes, and so disposes, the earlier ones, so a late result cannot replace a
 * newer list.
 */
package tj.somon.somontj.ui.categories.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.model.Divider
import tj.somon.somontj.ui.categories.model.RecentSearchItem
import tj.somon.somontj.ui.categories.model.SuggestedItem
import tj.somon.somontj.ui.categories.model.TitlesItem

class MainSearchViewModel @Inject constructor(private val advertInteractor: AdvertInteractor) : ViewModel() {

    private var queryDisposable: Disposable? = null
    private var searchesDisposable: Disposable? = null
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the last mapped recent searches, which are posted as is.
     */
    private var searches: List<ScreenItem> = emptyList()
    /**
     * Set with postValue because the delayed query emits off the main thread.
     */
    val items = MutableLiveData<List<ScreenItem>>()

    init {
        loadRecentSearches()
    }

    private fun loadRecentSearches() {
        // Disposing a pending suggestion query here keeps its result from overwriting the recent
        // searches.
        queryDisposable?.let { compositeDisposable.remove(it) }
        searchesDisposable?.let { compositeDisposable.remove(it) }
        searchesDisposable =
            advertInteractor.recentSearches()
                .subscribeBy(onSuccess = { it ->
                    searches = it.map {
                        RecentSearchItem(it)
                    }
                    items.postValue(searches)
                })
        searchesDisposable?.let { compositeDisposable.add(it) }
    }

    fun querySuggested(query: String) {
        if (query.isEmpty()) {
            loadRecentSearches()
        } else {
            // For a query such as "ab", the length filter drops the value, nothing is posted, and
            // items keeps the list it showed before.
            searchesDisposable?.let { compositeDisposable.remove(it) }
            queryDisposable?.let { compositeDisposable.remove(it) }
            // Wait briefly and only query suggestions for at least 3 characters
            queryDisposable =
                Single.just(query)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .filter { it.length >= 3 }
                    .toObservable()
                    .distinctUntilChanged()
                    .flatMapSingle { advertInteractor.querySuggested(it) }
                    .subscribeBy(
                        onNext = { category ->
                            val list: MutableList<ScreenItem> = mutableListOf()

                            val suggested =
                                category.rubrics.run { if (size > 4) subList(0, 4) else this }
                                    .map { SuggestedItem(query, it) }

                            list.addAll(suggested)

                            val titles = category.titles.let { mutableListOf<String>().apply { addAll(category.titles) } }
                                .run { if (size > 6) subList(0, 6) else this }

                            if (titles.isNotEmpty()) list.add(Divider)

                            list.addAll(titles.map { TitlesItem(it) })

                            items.postValue(list)
                        },
                        onError = {}
                    )
            // The empty onError swallows failures, so a failed query also leaves the previous list
            // in place.
            queryDisposable?.let { compositeDisposable += it }
        }
    }

    override fun onCleared() {
        // clear disposes every tracked subscription, so no callback posts to items after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
