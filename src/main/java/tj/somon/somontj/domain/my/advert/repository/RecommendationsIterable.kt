/*
 * Returns the given AdModel list unchanged, typed as an Iterable for flatMapIterable.
 */
package tj.somon.somontj.domain.my.advert.repository

import tj.somon.somontj.domain.remote.AdModel

internal object RecommendationsIterable : (List<AdModel>) -> Iterable<AdModel> {
    override fun invoke(it: List<AdModel>): Iterable<AdModel> {
        return it
    }
}
