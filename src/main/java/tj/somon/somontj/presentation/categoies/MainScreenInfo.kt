/*
 * Data for the main screen: an advert count, adverts and rubric categories.
 */
package tj.somon.somontj.presentation.categoies

import tj.somon.somontj.model.LiteAd

data class MainScreenInfo(
    val advertsCount: Int,
    val adverts: List<LiteAd> = emptyList(),
    val rubrics: List<LiteCategory> = emptyList()
)
