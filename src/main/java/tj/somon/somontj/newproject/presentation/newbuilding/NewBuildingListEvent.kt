/*
 * Lists the actions the new-building list screen can receive: going back, fetching buildings, and
 * applying a fast-filter choice result.
 */
package tj.somon.somontj.newproject.presentation.newbuilding

import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult

sealed class NewBuildingListEvent {

    object Back : NewBuildingListEvent()
    object FetchNewBuildings : NewBuildingListEvent()
    data class HandleFastFeatureResult(val result: FastFilterChoiceResult) :
        NewBuildingListEvent()
}
