/*
 * Extracts the results list from a RecommendationPage, the first step of the recommendations
 * pipeline in RemoteAdvertRepositoryImpl.
 */
package tj.somon.somontj.domain.my.advert.repository

import tj.somon.somontj.domain.remote.AdModel
import tj.somon.somontj.domain.remote.RecommendationPage

internal object RecommendationsResults : (RecommendationPage) -> List<AdModel> {
    override fun invoke(it: RecommendationPage): List<AdModel> = it.results
}
