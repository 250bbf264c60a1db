/*
 * Holds the events the features screen sends its view model; only Back exists.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features

sealed class NewBuildingFeaturesEvent {
    object Back : NewBuildingFeaturesEvent()
}
