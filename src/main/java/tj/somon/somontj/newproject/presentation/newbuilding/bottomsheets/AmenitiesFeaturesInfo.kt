/*
 * Parcelable title and feature list, stored in the fragment arguments by newInstance and read back
 * in initWidget.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCardFeature

@Parcelize
data class AmenitiesFeaturesInfo(
    val title: String,
    val items: List<NewBuildingCardFeature>
) : DomainModel
