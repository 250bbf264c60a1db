/*
 * Converts one recommended AdModel into an Advert using the shared AppCustomization.apiConverter,
 * which must already be set or the non-null assertion throws.
 */
package tj.somon.somontj.domain.my.advert.repository

import tj.somon.somontj.domain.entity.Advert
import tj.somon.somontj.domain.remote.AdModel
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.interactor.toViewModel

internal object RecommendationAdvertMapper : (AdModel) -> Advert {
    override fun invoke(it: AdModel): Advert {
        return it.toViewModel(AppCustomization.apiConverter!!)
    }
}
