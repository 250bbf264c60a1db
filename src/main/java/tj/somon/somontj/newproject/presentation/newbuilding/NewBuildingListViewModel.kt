/*
 * Loads new buildings from the repository, turns them into list rows, and pushes each screen state
 * or effect through sendStateToUi. uiState keeps only the rows that have loaded, while loading
 * placeholders and error rows are sent on top of it without being stored. After each successful
 * load it also sends five fast filter chips. Their shared click listener turns a chip click into
 * the matching choice-screen effect. Construction starts the first load at once, and
 * processUIEvent then handles fetch, back and filter-result events.
 */
package tj.somon.somontj.newproject.presentation.newbuilding

import com.xwray.groupie.Group
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.R
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.FastFilter
import tj.somon.somontj.model.fastfilter.FastFilterClickListener
import tj.somon.somontj.model.fastfilter.FastFilterItem
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.model.system.FilterType
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.newproject.coreui.items.CommonFullScreenErrorItem
import tj.somon.somontj.newproject.coreui.items.CommonListErrorItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.ListingNewBuildingItem
import tj.somon.somontj.newproject.coreui.items.newbuilding.ListingNewBuildingLoadingItem
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding
import tj.somon.somontj.newproject.repository.NewBuildingRepository
import tj.somon.somontj.presentation.common.BaseViewModelFactory
import tj.somon.somontj.ui.settings.vw.BaseViewModel
import tj.somon.somontj.ui.settings.vw.NavigationCommand

class NewBuildingListViewModel(private val glide: GlideLarixon,
                               private val repository: NewBuildingRepository,
                               private val resources: ResourceManager): BaseViewModel<NewBuildingListEvent, NewBuildingListState>() {


    /**
     * Set true before each request and reset in doFinally, whether the request succeeds or fails;
     * code outside can read both flags but only this class sets them.
     */
    var isPageLoading = false
        private set
    var isLastPage = false
        private set
    /**
     * Holds only the loaded building rows and the count; placeholders and error rows never enter
     * it, so the next success drops them.
     */
    private var uiState: NewBuildingListState.UiState = NewBuildingListState.UiState()


    /**
     * The first load starts before the empty FastFilters effect is sent.
     */
    init {
        loadNewBuildingList(true)
        sendStateToUi(NewBuildingListState.Effect.FastFilters())
    }

    private fun buildLoadingItems(): List<Group> {
        val result = mutableListOf<Group>()
        repeat(2) { result.add(ListingNewBuildingLoadingItem) }
        return result
    }

    /**
     * isFirstPage only chooses the error style and its retry action; getNewBuildings is called
     * with no arguments on every load.
     */
    private fun loadNewBuildingList(isFirstPage: Boolean = false) {
        // Shows the stored rows plus two placeholders without saving them, so the success branch
        // builds on the rows without placeholders.
        sendStateToUi(uiState.copy(items = uiState.items + buildLoadingItems()))
        isPageLoading = true
        connect(repository.getNewBuildings()
            .doFinally { isPageLoading = false }
            .subscribeBy(onError = {
                handleError(isFirstPage)
            }, onSuccess = { page ->
                isLastPage = page.next.isEmpty()
                sendStateToUi(NewBuildingListState.Effect.FastFilters(buildFatsFilters()))
                uiState = uiState.copy(items = (uiState.items + page.items.map {
                    ListingNewBuildingItem(glide, it) { buildingItem ->
                        handleNewBuildingClick(buildingItem)
                    }
                }), counter = page.count)
                sendStateToUi(uiState)
            })
        )
    }

    /**
     * With 10 rows loaded, a failed later page shows those 10 rows followed by
     * CommonListErrorItem. A first-page failure replaces the whole list with a full-screen error
     * that retries as a first page.
     */
    private fun handleError(isFirstPage: Boolean) {
        val error = if (isFirstPage) CommonFullScreenErrorItem(
            description = resources.getString(
                R.string.state_of_empty_error
            )) {
            loadNewBuildingList(true)
        } else CommonListErrorItem(
            R.string.new_building_list_error_title,
            description = resources.getString(R.string.state_of_empty_error)) {
            loadNewBuildingList()
        }
        // The error is sent but not stored, so a retry shows the stored rows plus placeholders and
        // no error.
        sendStateToUi(uiState.copy(items = if (isFirstPage) listOf(error) else uiState.items + error))
    }

    /**
     * Maps indexes 0 to 4 to chips: Filter/FILTER, Condition and Price as OPTIONS_RANGE,
     * Box/MULTIPLE_CHOICE, and Other/RANGE.
     */
    private fun buildFatsFilters(): List<FastFilterItem> =
        (0..4).map {
            FastFilterItem(
                FastFilterChoiceResult(
                    createFastFilter(when(it) {
                        0 -> "Filter"
                        1 -> "Condition"
                        2 -> "Price"
                        3 -> "Box"
                        else -> "Other"
                    }, when(it) {
                        0 -> FilterType.FILTER
                        1 -> FilterType.OPTIONS_RANGE
                        2 -> FilterType.OPTIONS_RANGE
                        3 -> FilterType.MULTIPLE_CHOICE
                        else -> FilterType.RANGE
                    })
                ),
                object : FastFilterClickListener {
                    override fun clearChoiceResult(featureChoice: FastFilterChoiceResult) = Unit

                    override fun fastFilterClicked(featureChoice: FastFilterChoiceResult) {
                        // Routes by the filter's itemType; FILTER goes to onFilterClicked, and any
                        // type not listed is ignored.
                        when (featureChoice.filter.itemType) {
                            FilterType.SINGLE_CHOICE -> handleSingleFeatureChoiceClick(featureChoice)
                            FilterType.MULTIPLE_CHOICE -> handleMultiFeatureChoiceClick(featureChoice)
                            FilterType.RANGE -> handleRangeFeatureChoiceClick(featureChoice)
                            FilterType.OPTIONS_RANGE -> handleOptionRangeFeatureChoiceClick(featureChoice)
                            FilterType.FILTER -> onFilterClicked()
                            else -> Unit
                        }
                    }
                })
        }

    private fun onFilterClicked() {

    }

    /**
     * Each of these handlers only wraps the result in its effect, and the view acts on it.
     */
    private fun handleOptionRangeFeatureChoiceClick(result: FastFilterChoiceResult) {
        sendStateToUi(NewBuildingListState.Effect.ShowOptionRangeChoiceScreen(result))
    }

    private fun handleRangeFeatureChoiceClick(result: FastFilterChoiceResult) {
        sendStateToUi(NewBuildingListState.Effect.ShowRangeChoiceScreen(result))
    }

    private fun handleMultiFeatureChoiceClick(result: FastFilterChoiceResult) {
        sendStateToUi(NewBuildingListState.Effect.ShowMultiFeatureChoiceScreen(result))
    }

    private fun handleSingleFeatureChoiceClick(result: FastFilterChoiceResult) {
        sendStateToUi(NewBuildingListState.Effect.ShowSingleFeatureChoiceScreen(result))
    }

    /**
     * Only the title and type vary; every chip gets the same slug string, empty collections and
     * false flags.
     */
    private fun createFastFilter(title: String, filterType: FilterType) : FastFilter {
        return FastFilter(title, "slug", filterType, emptyMap(), emptyList(), emptyList(), false, "", false)
    }

    private fun handleFastFeatureResult(result: FastFilterChoiceResult) { }

    interface Factory : BaseViewModelFactory<GlideLarixon, NewBuildingListViewModel>

    fun processUIEvent(event: NewBuildingListEvent) {
        when (event) {
            // Paging fetches pass no first-page flag, so their failures add a list error below the
            // stored rows.
            NewBuildingListEvent.FetchNewBuildings -> loadNewBuildingList()
            NewBuildingListEvent.Back -> navigate(NavigationCommand.Back)
            is NewBuildingListEvent.HandleFastFeatureResult -> {
                handleFastFeatureResult(event.result)
            }
        }
    }

    /**
     * Returns the stored rows and count, without any placeholders or error rows.
     */
    override fun getDefaultScreenState(): NewBuildingListState = uiState

    /**
     * Passed to every ListingNewBuildingItem; opens the details screen with the building's bundle.
     */
    internal fun handleNewBuildingClick(newBuilding: NewBuilding) {
        navigate(NavigationCommand.To(R.id.newProjectDetailsFragment, newBuilding.toBundle()))
    }
}
