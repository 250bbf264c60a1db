/*
 * Parcelable pair of a title and progress entries, which carries both through a fragment's
 * argument bundle.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgress

@Parcelize
internal class ConstructionInfo(
    val title: String,
    val items: List<NewBuildingProgress>
) : DomainModel
