/*
 * Defines the states the new-building list screen receives. UiState carries the list rows and a
 * total count, and passes false for the loading flag. Each class under Effect is a one-shot
 * instruction: open a choice screen for a fast filter, or show the fast filter chips. Effect
 * classes keep the default loading flag of true.
 */
package tj.somon.somontj.newproject.presentation.newbuilding

import com.xwray.groupie.Group
import tj.somon.somontj.model.fastfilter.FastFilterItem
import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult
import tj.somon.somontj.ui.settings.vw.BaseState

sealed class NewBuildingListState(isLoadingVisible: Boolean = true) : BaseState(isLoadingVisible) {
    data class UiState(val items: List<Group> = emptyList(), val counter: Int = 0) :
        NewBuildingListState(false)

    /**
     * Effect only groups these classes; each one extends NewBuildingListState, not Effect.
     */
    interface Effect {
        data class ShowMultiFeatureChoiceScreen(val featureChoice: FastFilterChoiceResult) : NewBuildingListState()
        data class ShowSingleFeatureChoiceScreen(val featureChoice: FastFilterChoiceResult) : NewBuildingListState()
        data class ShowRangeChoiceScreen(val featureChoice: FastFilterChoiceResult) : NewBuildingListState()
        data class ShowOptionRangeChoiceScreen(val featureChoice: FastFilterChoiceResult) : NewBuildingListState()
        data class FastFilters(
            val filters: List<FastFilterItem> = emptyList()
        ) : NewBuildingListState()
    }
}
