/*
 * UI events the new building card screen sends its view model; Back is the only one.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card

sealed class NewBuildingCardEvent {
    object Back : NewBuildingCardEvent()
}
