/*
 * Pairs one NewBuilding with the ordered blocks of its card.
 */
package tj.somon.somontj.newproject.domain.newbuilding.card

import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding

class NewBuildingCard(
    val project: NewBuilding,
    val items: List<NewBuildingBlock>
)
