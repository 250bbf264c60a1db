package tj.somon.somontj.ui.categories.model

import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.ui.categories.ScreenItem
import tj.somon.somontj.ui.categories.ScreenItemType

/**
 * An advert of a job rubric, drawn as a vacancy card.
 */
data class MainScreenVacancyAdItem(
    val ad: LiteAd
) : ScreenItem {
    override val viewType: ScreenItemType
        get() = ScreenItemType.VACANCY
}
