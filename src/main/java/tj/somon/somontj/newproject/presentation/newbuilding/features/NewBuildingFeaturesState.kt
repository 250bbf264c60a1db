/*
 * Defines the features screen's single render state, a toolbar title plus the Groupie items,
 * passing shouldShow as false.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features

import com.xwray.groupie.Group

import tj.somon.somontj.ui.settings.vw.BaseState

sealed class NewBuildingFeaturesState(shouldShow: Boolean) : BaseState(shouldShow) {

    data class UiState(val title: String, val items: List<Group>) : NewBuildingFeaturesState(false)
}
