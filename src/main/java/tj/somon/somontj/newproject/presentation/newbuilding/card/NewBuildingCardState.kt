/*
 * Defines what the new-building card screen can emit: one UiState holding the Groupie list to
 * render, and a set of navigation requests grouped under Effect. Every class here extends
 * NewBuildingCardState, and so BaseState, differing only in the shouldShow flag it passes up.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card

import com.xwray.groupie.Group

import tj.somon.somontj.newproject.domain.LarixonFile
import tj.somon.somontj.newproject.domain.newbuilding.Developer
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCardFeature
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingLocationFeature
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgress
import tj.somon.somontj.ui.settings.vw.BaseState

sealed class NewBuildingCardState(shouldShow: Boolean = true) : BaseState(shouldShow) {

    /**
     * Passes shouldShow as false, while every Effect class keeps the default of true; the list
     * defaults to empty.
     */
    data class UiState(val listItems: List<Group> = emptyList()) : NewBuildingCardState(false)

    /**
     * Effect only groups these classes by name: each one subclasses NewBuildingCardState rather
     * than implementing Effect.
     */
    sealed interface Effect {
        data class ShowAmenitiesFeaturesScreen(val title: String, val features: List<NewBuildingCardFeature>) : NewBuildingCardState()
        data class ShowLocationFeaturesScreen(val title: String, val features: List<NewBuildingLocationFeature>) : NewBuildingCardState()
        data class ShowAdvertisingTextScreen(val title: String, val description: String) : NewBuildingCardState()
        data class ShowConstructionScreen(val title: String, val constructions: List<NewBuildingProgress>) : NewBuildingCardState()
        data class ShowBrochuresScreen(val title: String, val files: List<LarixonFile>) : NewBuildingCardState()
        data class ShowContactDetail(val developer: Developer) : NewBuildingCardState()
    }
}
